/*
 * Lists one tab's orders, filtered by the order state given through setOrderSts before the view is
 * created. The fragment acts as the view for a PhysicalOrderPresenter: it starts fetches, and the
 * presenter calls back into loadOrderList, setLoadingVisibility, goToast or errorKey. Pulling down
 * reloads from offset 0, and pulling up asks for the next page starting at the count already
 * shown. The list adapter is created on the first loaded result and is handed the same presenter.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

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
import com.zenrilix.zenrilix.adapter.order.PhysicalOrderListAdapter;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class PhysicalOrderFragment extends BaseFragment implements IPhysicalOrderView {

    /**
     * Empty means no state filter; a fragment left with it is the only kind that fetches as soon
     * as its view is created.
     */
    private String orderSts = "";

    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.listview_order)
    MyListView listview_order;
    private PhysicalOrderListAdapter physicalOrderListAdapter;
    private PhysicalOrderPresenter physicalOrderPresenter;
    private boolean mHasLoadedOnce = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderlistphysical, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }



    public void setOrderSts(String orderSts){
        this.orderSts = orderSts;
    }

    private void initView() {
        if(physicalOrderPresenter ==null){
            physicalOrderPresenter = new PhysicalOrderPresenter(this);
        }
        // Fragments with a state filter wait for initNetDatas, which the activity calls when the
        // pager settles on them.
        if(Tools.isEmpty(orderSts)){
            physicalOrderPresenter.getOrderList(0,true);
        }

       Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                physicalOrderPresenter.getOrderList(0, false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                if (physicalOrderListAdapter != null) {
                    // The next page starts after the rows already shown: with 6 orders listed the
                    // request uses offset 6.
                    physicalOrderPresenter.getOrderList(physicalOrderListAdapter.getCount(), false);

                } else {
                    physicalOrderPresenter.getOrderList(0, false);
                }
            }
        });

    }
    @Override
    public void onResume(){
        super.onResume();
    }
    /**
     * Loads from offset 0 when nothing has been shown yet, creating the presenter first if
     * initView has not done so. mustRefresh additionally shows the pull-to-refresh indicator and
     * refetches from offset 0.
     */
    @Override
    public void initNetDatas(boolean mustRefresh){
        if (physicalOrderListAdapter == null || physicalOrderListAdapter.getCount() == 0) {
            if(physicalOrderPresenter ==null){
                physicalOrderPresenter = new PhysicalOrderPresenter(this);
            }
            physicalOrderPresenter.getOrderList(0, true);
        }
        if(mustRefresh){
            pullToRefreshScrollView.setRefreshing();
            physicalOrderPresenter.getOrderList(0, false);
        }
    }
    @Override
    protected void lazyLoad() {

    }



    @Override
    public String getMMKey() {
        return getLoginKey();
    }

    @Override
    public String getOrderSts() {
        return orderSts;
    }

    @Override
    public void loadOrderList(final List<Order> orderlist, boolean isNew) {

        if (physicalOrderListAdapter == null) {

            // The adapter starts with an empty list and is given the same presenter; it is
            // attached to the list view only once.
            physicalOrderListAdapter = new PhysicalOrderListAdapter(getActivity(), new ArrayList<Order>());
            physicalOrderListAdapter.setPhysicalOrderPresenter(physicalOrderPresenter);
            listview_order.setAdapter(physicalOrderListAdapter);
        }
        // isNew true replaces all shown orders; false appends the page to the end.
        if (isNew) {
            physicalOrderListAdapter.replaceAll(orderlist);
        } else {
            physicalOrderListAdapter.addAll(orderlist);
        }

    }




    /**
     * A rejected login key clears the stored login and closes the hosting activity.
     */
    @Override
    public void errorKey() {
        clearLogin();
        getActivity().finish();

    }

    /**
     * Styles 20000 and 30000 show the loading view with different status values and 10000 uses a
     * dialog; hiding handles 20000 and 10000 only. Every INVISIBLE call ends the pull-to-refresh
     * animation, and other visibility values such as GONE change nothing.
     */
    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        if (View.VISIBLE == visibale) {
            if (20000 == viewStyle) {
                loadingview.setVisibility(visibale);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(visibale);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for requests 102 and 103 carry the row to update as superposition and position,
        // both defaulting to 0 when absent.
        if(102==requestCode&&data!=null){
            int superposition = data.getIntExtra("superposition",0);
            int position = data.getIntExtra("position", 0);
            physicalOrderListAdapter.changePositionStsByRefund(superposition, position);
        }
        if(103==requestCode&&data!=null){
            int superposition = data.getIntExtra("superposition",0);
            int position = data.getIntExtra("position",0);
            physicalOrderListAdapter.changePositionStsByComment(superposition,position);
        }
         // Result code 88 forces a full reload regardless of which request returned.
         if(88==resultCode){
             initNetDatas(true);
        }


    }


}
