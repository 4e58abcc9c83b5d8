/*
 * Shows the logged-in user's shopping cart in a pull-to-refresh list and acts as the view half of
 * a presenter pairing. It creates a ShopCarPresenter on first load and forwards user actions to
 * it: select all, delete, settle, quantity change and pull to refresh. The presenter calls back
 * through IShopCarView to fill the list, update the total and switch between loading, empty and
 * dialog states. listDatas is shared with the presenter through getDeleteCar, which reads and
 * edits it in place. Loading starts when the host is ShopCarActivity or when lazyLoad runs while
 * visible, and later resumes reload the list.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.shopcar.ShoppingCartAdapter;
import com.zenrilix.zenrilix.bean.shopcar.ShoppingCart;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.baseview.BaseFragment;
import com.zenrilix.zenrilix.frame.order.subphysicalorder.SubmitGoodsOrderActivity;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class ShopCarFragment extends BaseFragment implements IShopCarView {
    @Bind(R.id.lv_shopping_cart)
    ListView lv_shopping_cart;
    @Bind(R.id.lay_cart_null)LinearLayout lay_cart_null;

    @Bind(R.id.btn_back) ImageView btn_back;

    @Bind(R.id.check_all) CheckBox check_all;//全选
    @Bind(R.id.tv_shopping_cart_all_price) TextView tv_shopping_cart_all_price;//总价格

    @Bind(R.id.loadingview) LoadingView loadingview;
    @Bind(R.id.pullToRefreshScrollView)PullToRefreshScrollView pullToRefreshScrollView;

    //购物车列表数据
    private List<ShoppingCart> listDatas;
    //整个View
    private View view;
    //购物车Adapter
    private ShoppingCartAdapter adapter;
    /**
     * Static, so it is shared by every instance; the select-all listener sets it true just before
     * the adapter's bulk check, and countAllMoney resets it to false.
     */
    public static boolean isAllCheck = false;
    /**
     * Set once a first load has been triggered; onResume reloads only after that, so a fragment
     * that was never shown stays idle.
     */
    private boolean mHasLoadedOnce = false;
    private ShopCarPresenter shopCarPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopcar, null);
        ButterKnife.bind(this, view);

        // initDatas touches the bound views, so it must run after ButterKnife.bind.
        initDatas();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; the list is fetched here only while listDatas is
        // still null, and later reloads come from onResume or pulling.
        if(isVisible){
            mHasLoadedOnce = true;
            if(shopCarPresenter == null){
                shopCarPresenter = new ShopCarPresenter(this);
            }
            if(listDatas == null){
                shopCarPresenter.getShopCarList(false);
            }
        }
    }

    @Override
    public void errorKey() {
        clearLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume after the first load, with the full loading view, but only when
        // the user is logged in.
        if(mHasLoadedOnce){
            if(shopCarPresenter == null){
                shopCarPresenter = new ShopCarPresenter(this);
            }
            if(isLogin()){
                shopCarPresenter.getShopCarList(false);
            }
        }
    }

    //初始化数据
    private void initDatas() {

        Activity activity = getActivity();
        // Inside ShopCarActivity there is no lazy loading, so the back button is shown and the
        // list loads at once.
        if(activity instanceof ShopCarActivity){
            btn_back.setVisibility(View.VISIBLE);
            mHasLoadedOnce = true;
            if(shopCarPresenter == null){
                shopCarPresenter = new ShopCarPresenter(this);
            }
            if(listDatas == null){
                shopCarPresenter.getShopCarList(false);
            }
        }


        //全选事件监听
        check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignored until a list has loaded; otherwise it ticks or unticks every row and
                // then recounts with empty id and count, so no quantity request is sent.
                if (adapter != null) {
                    isAllCheck =true;
                    if (isChecked) {
                        adapter.checkAll(true);
                    } else {
                        adapter.checkAll(false);
                    }
                    shopCarPresenter.countAllMoney("","");
                }
            }
        });

        // Header proxy (true,false) labels the pull-down refresh, footer proxy (false,true) the
        // pull-up.
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载");
        pullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passes true so the full-screen loading view is skipped; the spinner stops when
                // setLoadingVisibility later receives INVISIBLE.
                shopCarPresenter.getShopCarList(true);
            }
        });
    }





    //删除所选商品
    @OnClick(R.id.rlay_shopping_cart_title_bianji)
    public void rlay_shopping_cart_title_bianji() {
        // The selection is checked before asking, so the dialog appears only when at least one row
        // is ticked; the presenter rebuilds the same id list when deleting.
        String cartId = shopCarPresenter.getDeleteLsitId(false);
        if (Tools.isEmpty(cartId)){
            goToast("请选择要删除的商品");
        }else {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showCustomerDialog("是否删除所选商品", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only which == 0 triggers the delete; any other button value does nothing
                    // here.
                    switch (which){
                        case 0:
                            shopCarPresenter.deleteShopCar();
                            break;
                    }
                }
            });
        }
    }

    //结算
    @OnClick(R.id.rlay_shopping_cart_jiesuan)
    public void rlay_shopping_cart_jiesuan() {
        // Settlement relies on the total that the presenter stored during its last countAllMoney
        // call.
        shopCarPresenter.toSumitorder();
    }

    @Override
    public void goSubOrder(Intent intent) {
        // The presenter has filled in the goods ids; this points the intent at
        // SubmitGoodsOrderActivity, then reloads the cart without the loading view.
        intent.setClass(getActivity(), SubmitGoodsOrderActivity.class);
        startActivity(intent);
        shopCarPresenter.getShopCarList(true);
    }

    @OnClick(R.id.btn_back)
    public void btn_back(){
        Activity activity = getActivity();
        if(activity != null){
            activity.finish();
        }
    }


    @Override
    public String getMyKey() {
        return getLoginKey();
    }

    /**
     * A null list leaves the current rows untouched. Otherwise each call builds a new adapter.
     * Because the adapter is assigned before check_all is cleared, unchecking a ticked box fires
     * the select-all listener on the new rows. The total text is then overwritten with ￥0.00.
     */
    @Override
    public void loadCarList(List<ShoppingCart> cart_list) {

        if(cart_list != null){
            this.listDatas = cart_list;
            adapter = new ShoppingCartAdapter(getActivity(),listDatas);
            adapter.setLisenter(new ShoppingCartAdapter.ShopCarLisenter() {
                @Override
                public void change(String carId, String count) {
                    // A row's quantity change both sends the new count to the server (when carId
                    // is non-empty) and recomputes the total.
                    shopCarPresenter.countAllMoney(carId,count);
                    List<ShoppingCart> listDatas = adapter.getAllList();
                    for(int i =0;i<listDatas.size();i++){
                        if("00".equals(listDatas.get(i).getIsChecked())){

                        }
                    }
                }
            });
            check_all.setChecked(false);
            setTotalMoney("合计：￥0.00");

            //初始化并设置adapter
            lv_shopping_cart.setAdapter(adapter);
        }

    }

    @Override
    public List<ShoppingCart> getDeleteCar() {
        // Returns the fragment's own list, not a copy, so getDeleteLsitId(true) removes deleted
        // rows from it directly.
        return listDatas;
    }

    @Override
    public void deleteShopCarSucess() {
        // The presenter has already removed the deleted rows from listDatas; this only asks the
        // adapter to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeCarSucess(int position,int count) {
    }

    @Override
    public void setTotalMoney(String all) {
        tv_shopping_cart_all_price.setText(all);
    }

    @Override
    public void setLoadingVisibility(int visibale, int viewStyle) {
        // viewStyle picks what VISIBLE shows: 20000 the loading view, 30000 the empty-cart layout,
        // and 10000 a progress dialog. INVISIBLE ignores viewStyle, hides all of them, dismisses
        // the dialog and ends any pull-to-refresh.
        if(visibale == View.VISIBLE){
            if(20000 == viewStyle){
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
                lay_cart_null.setVisibility(View.GONE);
            }else if(30000 == viewStyle){ //购物车为空
                lay_cart_null.setVisibility(View.VISIBLE);
                loadingview.setVisibility(View.GONE);
                loadingview.setShowSts(100001);
            }else if(10000 == viewStyle){
                showDialog(getActivity(),"");
            }
        }else if(View.INVISIBLE == visibale){
            lay_cart_null.setVisibility(View.GONE);
            loadingview.setVisibility(View.GONE);
            loadingview.setShowSts(100001);
            dismissDialog();
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void goToast(String message) {
        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
    }
}
