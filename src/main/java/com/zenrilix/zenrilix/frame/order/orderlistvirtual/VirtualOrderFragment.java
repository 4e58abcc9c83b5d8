/*
 * One tab of the virtual order list, filtered by a status string set before its view is created.
 * It creates a VirtualOrderPresenter, asks it for pages by offset and renders them through an
 * adapter made on the first result. Pulling down reloads from offset 0, and pulling up requests
 * the page after the current item count. The presenter calls back into this fragment for the key,
 * status, list data, loading styles, toasts and key errors.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.VirtualOrderAdapter;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class VirtualOrderFragment extends BaseFragment implements IVirtualOrderView{

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.listview_order)
    MyListView listview_order;

    /**
     * An empty string means no status filter; the hosting activity sets it through setOrderSts.
     */
    private String orderSts = "";

    private VirtualOrderAdapter virtualOrderAdapter;

    private VirtualOrderPresenter virtualOrderPresenter;

    private boolean mHasLoadedOnce = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlistphysical, null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    /**
     * Must be called before onCreateView, because initView reads this value to decide whether to
     * load at once.
     */
    public void setOrderSts(String orderSts) {
        this.orderSts = orderSts;
    }

    private void initView() {
        if (virtualOrderPresenter == null)
            this.virtualOrderPresenter = new VirtualOrderPresenter(this);
        // Only the unfiltered tab loads during view creation; filtered tabs wait for initNetDatas
        // from the host.
        if (Tools.isEmpty(orderSts)) {
            virtualOrderPresenter.getOrderList(0, true);
        }
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                virtualOrderPresenter.getOrderList(0, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Using the adapter's count as the offset asks for the orders after those already
                // shown; with no adapter yet it falls back to the first page.
                if (virtualOrderAdapter != null)
                    virtualOrderPresenter.getOrderList(virtualOrderAdapter.getCount(), false);
                else
                    virtualOrderPresenter.getOrderList(0, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads the first page with the 20000 indicator whenever nothing is shown yet; with
     * mustRefresh it also starts the pull indicator and reloads from offset 0.
     */
    @Override
    public void initNetDatas(boolean mustRefresh) {
        if (virtualOrderAdapter == null || virtualOrderAdapter.getCount() == 0) {
            if (virtualOrderPresenter == null)
                virtualOrderPresenter = new VirtualOrderPresenter(this);
            virtualOrderPresenter.getOrderList(0, true);
        }
        if (mustRefresh) {
            pullToRefreshScrollView.setRefreshing();
            virtualOrderPresenter.getOrderList(0, false);
        }
    }

    @Override
    protected void lazyLoad() {}

    @Override
    public String getMMKey() {
        return getLoginKey();
    }

    @Override
    public String getOrderSts() {
        return orderSts;
    }

    /**
     * The adapter is created on the first result and given the presenter; newGet replaces the
     * rows, and otherwise the page is appended.
     */
    @Override
    public void loadOrderList(List<VirtualOrder> orders, boolean newGet) {
        if(virtualOrderAdapter == null){
            virtualOrderAdapter = new VirtualOrderAdapter(getActivity(),new ArrayList<VirtualOrder>());
            virtualOrderAdapter.setVirtualOrderPresenter(virtualOrderPresenter);
            listview_order.setAdapter(virtualOrderAdapter);
        }
        if(newGet){
            virtualOrderAdapter.replaceAll(orders);
        }else{
            virtualOrderAdapter.addAll(orders);
        }
    }

    /**
     * An invalid key clears the stored login and closes the host activity.
     */
    @Override
    public void errorKey() {
        clearLogin();
        getActivity().finish();
    }

    /**
     * Style 20000 shows the loading view with status 100003, 30000 shows it with status 100002,
     * and 10000 shows a dialog. Any hide also ends a pull-to-refresh in progress, and hiding style
     * 30000 does only that.
     */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (visibale == View.VISIBLE) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            } else if (10000 == viewStyle) {
                showDialog(getActivity(), "");
            }
        } else if (View.INVISIBLE == visibale) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(View.GONE);
                loadingview.setShowSts(100001);
            } else if (10000 == viewStyle) {
                dismissDialog();
            }
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void goToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Request code 103 with data updates one row from the extras "superposition" and "position",
     * both defaulting to 0. Result code 88 forces a full refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(103 == requestCode && data!=null){
            int superposition = data.getIntExtra("superposition", 0);
            int position = data.getIntExtra("position", 0);
            virtualOrderAdapter.changePositionStsByComment(superposition, position);
        }
        if( 88 == resultCode )
            initNetDatas(true);
    }


}
