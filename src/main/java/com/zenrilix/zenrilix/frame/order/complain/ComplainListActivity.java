/*
 * Lists the user's trade complaints with pull-down refresh and pull-up loading, all through
 * ComplainPresenter.getComplainList. The first load and the loading view's refresh start at 0 with
 * the flag set to true, and pulls pass false. Results arrive in loadComplainList, which creates
 * the adapter lazily and either replaces or appends rows. setLoadingVisibility maps the visibility
 * and style codes onto the loading view and ends the pull animation.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.ComplainListAdapter;
import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易投诉列表
 */
public class ComplainListActivity extends BaseActivity implements IComplainListView {
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.loadingview)
    LoadingView loadingview;

    private ComplainPresenter complainPresenter;
    private ComplainListAdapter complainListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complainlist);
        setToolBarTitle("交易投诉");
        complainPresenter = new ComplainPresenter(this);
        initView();
        complainPresenter.getComplainList(0, true);
    }

    private void initView() {
        // Sets the text the loading view holds for an empty list.
        loadingview.setTxt("暂无投诉");
        loadingview.setLisenter(new LoadingView.LoadingLisenter() {
            @Override
            public void refresh() {
                complainPresenter.getComplainList(0, true);
            }
        });
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts again from 0 but passes false, unlike the first load and the
                // retry.
                complainPresenter.getComplainList(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up passes the number of rows already shown; for example, with 10 rows
                // loaded the request starts at 10. Before any result has arrived the adapter is
                // null, so 0 is used.
                if (complainListAdapter != null) {
                    complainPresenter.getComplainList(complainListAdapter.getCount(), false);
                } else {
                    complainPresenter.getComplainList(0, false);
                }
            }
        });
    }

    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    @Override
    public void loadComplainList(List<Complain> listData, boolean isNew) {
        // The adapter is created on the first result with an empty list, so replaceAll and addAll
        // always have an adapter to work on.
        if (complainListAdapter == null) {
            complainListAdapter = new ComplainListAdapter(this, new ArrayList<Complain>());
            listview.setAdapter(complainListAdapter);
        }
        // isNew true swaps in the new rows; false adds them after the existing ones.
        if (isNew) {
            complainListAdapter.replaceAll(listData);
        } else {
            complainListAdapter.addAll(listData);
        }
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (View.VISIBLE == visibale) {
            // Style 20000 shows the loading state and 30000 the failure state; VISIBLE with any
            // other style changes nothing.
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(LoadingView.Loading);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(LoadingView.Failure);
            }
        } else if (View.INVISIBLE == visibale) {
            // Only this branch ends the pull-to-refresh animation, so a VISIBLE call leaves a
            // running pull animation as it is.
            pullToRefreshScrollView.onRefreshComplete();
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(LoadingView.Success);
        }
    }

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    public void errorKey() {
        clearLoginDatas(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending list requests tagged for this screen once it is destroyed.
        MyApplication.getRequestQueue().cancelAll(IComplainListView.tag);
    }
}
