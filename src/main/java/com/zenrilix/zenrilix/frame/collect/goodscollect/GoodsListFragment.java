/*
 * Shows one category of favorites in a pull-to-refresh list and serves as the view for
 * GoodsCollectPresenter. The presenter calls back into loadCollectList, which creates the
 * category's adapter on the first data and then replaces or appends rows by offset. It also calls
 * setLoadingVisibility, which maps visibility and style codes onto the loading view and ends the
 * pull refresh. Loads start from initView for vrgoods, from initNetDatas when the activity selects
 * the page, and from pull gestures. setBonth has to run before the view is created.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.collect.GoodsCollectListAdapter;
import com.zenrilix.zenrilix.adapter.collect.VirtualCollectListAdapter;
import com.zenrilix.zenrilix.bean.collect.CollectBean;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment implements IGoodsCollectView{
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.listview_order)
    MyListView listview_order;
    private CommonAdapter collectListAdapter;
    private GoodsCollectPresenter collectPresenter;
    private String bonth;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_goodscollect, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The presenter is built on demand here and in initNetDatas, whichever runs first.
        if (collectPresenter == null) {
            collectPresenter = new GoodsCollectPresenter(this);
        }
        // Only the vrgoods page loads when its view is created; the other page waits for
        // initNetDatas from the activity's page listener.
        if("vrgoods".equals(bonth)){
            collectPresenter.getCollectList(0, true);
        }
        Tools.setPullToRefreshStyle(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                collectPresenter.getCollectList(0,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载更多
                if (collectListAdapter != null) {
                    // Pull-up asks for the next page from the number of rows already shown; for
                    // example, 6 rows give offset 6. With no adapter yet, it starts from 0.
                    collectPresenter.getCollectList(collectListAdapter.getCount(), false);
                } else {
                    collectPresenter.getCollectList(0,false);
                }
            }
        });

        listview_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // vrgoods items open the tea-house detail screen; every other category opens the
                // product detail screen.
                if("vrgoods".equals(bonth)){
                    intent=new Intent(getActivity(), TeaHouseGoodsDeatilActivity.class);
                }else{
                    intent=new Intent(getActivity(), ProductDetailActivity.class);
                }
                // Rows are the CollectBean items passed to loadCollectList, so this cast matches.
                // The detail screen receives the favorite id under goods_id.
                CollectBean model= (CollectBean) collectListAdapter.getItem(position);
                if (model != null) {
                    intent.putExtra("goods_id", model.getFav_id());
                    startActivity(intent);
                }
            }
        });
    }

    public void setBonth(String bonth){
        this.bonth=bonth;
    }
    @Override
    protected void lazyLoad() {

    }


    @Override
    public void initNetDatas(boolean mustRefresh) {
        // A fresh load with the loading view runs only while the list is empty. mustRefresh also
        // starts the refresh animation and reloads from offset 0 without the loading view.
        if (collectListAdapter == null||collectListAdapter.getCount() == 0) {
            if (collectPresenter == null) {
                collectPresenter = new GoodsCollectPresenter(this);
            }
            collectPresenter.getCollectList(0,true);
        }
        if(mustRefresh){
            pullToRefreshScrollView.setRefreshing();
            collectPresenter.getCollectList(0, false);
        }
    }

    @Override
    public String getLoginKKey() {
        return getLoginKey();
    }

    @Override
    public String getBonth() {
        return bonth;
    }

    @Override
    public void loadCollectList(List<CollectBean> datas, int offset) {
        if(collectListAdapter==null){
            // Only goods gets the goods adapter; any other category, vrgoods included, gets the
            // virtual one. The type stays fixed after the first call.
            if("goods".equals(bonth)) {
                collectListAdapter = new GoodsCollectListAdapter(getActivity(), new ArrayList<CollectBean>());
            }else{
                collectListAdapter = new VirtualCollectListAdapter(getActivity(), new ArrayList<CollectBean>());
            }
            listview_order.setAdapter(collectListAdapter);
        }

        // Offset 0 marks a fresh or refreshed list, so it replaces all rows; any other offset
        // appends a page.
        if(offset==0){
            collectListAdapter.replaceAll(datas);
        }else{
            collectListAdapter.addAll(datas);
        }
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // VISIBLE with style 20000 or 30000 shows state 100003 or 100002 respectively, and other
        // styles do nothing. INVISIBLE ends any pull refresh, takes the loading view out of layout
        // and sets state 100001. Other visibility values are ignored.
        if (visibale == View.VISIBLE) {
           if (20000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            } else if (30000 == viewStyle) {
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        } else if(View.INVISIBLE==visibale){
            pullToRefreshScrollView.onRefreshComplete();
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
        }
    }

    @Override
    public void goToast(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorKey() {
        clearLogin();
    }
}
