/*
 * Lists refund requests of one refund type and pages through them with pull-to-refresh. The type
 * is set with setRunfundType and handed to AfterSalePresenter through getRefundType. At view
 * creation only type "1" loads at once; other types load when initNetDatas is called. The
 * presenter returns rows to loadAfterSaleList, where isRefresh decides between replacing and
 * appending. It also ends the pull animation through setLoadingVisibility.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.AfterSaleListAdapter;
import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleFragment extends BaseFragment implements IAfterSaleListView {

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.listview_order)
    MyListView listview_order;

    /**
     * Must be set before onCreateView for the "1" check in initView to see it.
     */
    private String refundType = "";
    private AfterSaleListAdapter afterSaleListAdapter;
    private AfterSalePresenter afterSalePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化view
        View view = inflater.inflate(R.layout.fragment_refundlist, null);
        // Binding has to happen before initView, which uses pullToRefreshScrollView.
        ButterKnife.bind(this, view);
        //初始化当前页面的布局和数据
        initView();
        return view;
    }

    @Override
    protected void lazyLoad() {
    }

    public void  setRunfundType(String Type){
        refundType = Type;
    }

    @Override
    public void initNetDatas(boolean mustRefresh) {
        // Loads from offset 0 while nothing is shown. When mustRefresh is also true, a second
        // request with false is sent as well.
        if (afterSaleListAdapter == null || afterSaleListAdapter.getCount() == 0) {
            if (afterSalePresenter == null) {
                afterSalePresenter = new AfterSalePresenter(this);
            }
            afterSalePresenter.getAfterList(0,true);
        }
        if (mustRefresh) {
            // Shows the pull indicator before the request; setLoadingVisibility with INVISIBLE
            // ends it.
            pullToRefreshScrollView.setRefreshing();
            afterSalePresenter.getAfterList(0,false);
        }
    }
    private void initView(){
        if (afterSalePresenter == null) {
            afterSalePresenter = new AfterSalePresenter(this);
        }
        // Only type "1" starts loading here; the other types wait for initNetDatas.
        if("1".equals(refundType)) {
            afterSalePresenter.getAfterList(0,true);
        }
        //设置aPullToRefreshScrollView的属性
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                afterSalePresenter.getAfterList(0,false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (afterSaleListAdapter != null) {
                    // The next page starts at the number of rows already shown: with 20 rows it
                    // asks from offset 20, and with no adapter it asks from 0.
                    afterSalePresenter.getAfterList(afterSaleListAdapter.getCount(), false);
                } else {
                    afterSalePresenter.getAfterList(0, false);
                }
            }
        });
    }
    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public String getRefundType() {
        return refundType;
    }

    @Override
    public void loadAfterSaleList(List<AfterSale> listDatas, boolean isRefresh) {
        // The adapter is created once, on the first result, over an empty list that is then filled
        // below.
        if (afterSaleListAdapter == null) {
            afterSaleListAdapter = new AfterSaleListAdapter(getActivity(),new ArrayList<AfterSale>());
            listview_order.setAdapter(afterSaleListAdapter);
        }
        // A refresh replaces all rows, and any other result appends to them.
        if (isRefresh) {
            afterSaleListAdapter.replaceAll(listDatas);
        } else {
            afterSaleListAdapter.addAll(listDatas);
        }
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (View.VISIBLE == visibale) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if (View.INVISIBLE == visibale) {
            // Every time the loading view is hidden, the pull-to-refresh animation is also
            // stopped.
            pullToRefreshScrollView.onRefreshComplete();
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    @Override
    public void goToast(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorKey() {
        // Called when the presenter rejects the login key; clears the stored login.
        clearLogin();
    }
}
