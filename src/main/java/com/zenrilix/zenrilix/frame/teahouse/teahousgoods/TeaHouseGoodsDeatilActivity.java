/*
 * Shows one tea-house goods item. onCreate reads the goods id from the launching intent and
 * creates a TeaGoodsPresenter. The presenter is asked for the item detail, the comments starting
 * at 0, and the collect state, and it reports back through this class's ITeaGoodsDetailView
 * methods, which fill the banner, texts, rating, comment list, collect icon and loading view. Most
 * click handlers hand off to the presenter, which then calls a go method here that sets the target
 * screen on an intent and starts it. The collect icon's tag carries the next collect action
 * between isCollect, image_collect and collectSuccess. urlDetail holds the detail page address
 * until the user asks to load it.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.teahouse.TeaGoodsCommentsAdapter;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.TeaHouse.TeaHouseGoods;
import com.zenrilix.zenrilix.bean.goods.StandardGoods;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.order.submitorder.SubmitTeaOrderActivity;
import com.zenrilix.zenrilix.frame.order.subphysicalorder.SubmitGoodsOrderActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.myview.dialog.ProductDialog;
import com.zenrilix.zenrilix.util.Tools;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class TeaHouseGoodsDeatilActivity extends BaseActivity implements ITeaGoodsDetailView {
    /**
     * Created on the first non-empty comment batch and reused after that, so later batches are
     * appended to the same list.
     */
    private TeaGoodsCommentsAdapter commentsAdapter;
    @Bind(R.id.loadingview)
    LoadingView loadingview;
    @Bind(R.id.image_banner)
    FrescoDraweeView image_banner;
    @Bind(R.id.tv_pictureNum)
    TextView tv_pictureNum;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tv_freature)
    TextView tv_freature;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.market_price)
    TextView market_price;
    @Bind(R.id.store_name)
    TextView store_name;
    @Bind(R.id.store_space)
    TextView store_space;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_star)
    TextView tv_star;
    @Bind(R.id.tv_commonnum)
    TextView tv_commonnum;
    @Bind(R.id.webview_shops)
    WebView webview_shops;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image_collect)
    ImageView image_collect;
    @Bind(R.id.tv_nocomment)
    TextView tv_nocomment;
    @Bind(R.id.layout_goodscomment)
    LinearLayout layout_goodscomment;
    @Bind(R.id.layout_getdetail)
    RelativeLayout layout_getdetail;
    /**
     * Comes from the "goods_id" intent extra and is null if the caller did not set it. The
     * presenter reads it through getGoodsId.
     */
    private String goodsId;
    private TeaGoodsPresenter teaGoodsPresenter;
    /**
     * Set by loadWebView and loaded into the web view only when layout_getdetail is tapped.
     */
    private String urlDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasToolbar = false;
        setContentView(R.layout.activity_teagoodsdetail);
        // Must be read before initView, because the presenter requests made there can read it
        // through getGoodsId.
        goodsId = getIntent().getStringExtra("goods_id");
        // Uses the bound toolbar field, so it depends on the views being bound once setContentView
        // has returned.
        initmyToolBar();
        initView();
    }

    private void initmyToolBar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initView() {
        // The presenter holds this activity as its view. The three requests go out right away, and
        // getComments starts at 0.
        teaGoodsPresenter = new TeaGoodsPresenter(this);
        teaGoodsPresenter.getGoodsDeatil();
        teaGoodsPresenter.getComments(0);
        teaGoodsPresenter.checkCollect();
        // The client reloads each link inside this same web view, and returning true marks the
        // navigation as handled here.
        webview_shops.getSettings().setJavaScriptEnabled(true);
        webview_shops.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @OnClick({ R.id.image_collect})
    public void image_collect(){
        // A logged-out user is sent to login, and the icon stays enabled because nothing further
        // happens.
        if(!isLogin()){
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Stays disabled until collectSuccess re-enables it, so a second tap cannot send another
        // request while one is pending.
        image_collect.setEnabled(false);
        // isCollect and collectSuccess write "del" when the item is collected and "add" otherwise.
        // Before either has run the tag is empty, so the action defaults to "add".
        String type = (String) image_collect.getTag();
        if(Tools.isEmpty(type)){
            type="add";
        }

      teaGoodsPresenter.toCollect(type);
    }

    @OnClick(R.id.tv_allcomment)
    public void tv_allcomment(){
        teaGoodsPresenter.seeAllComments();
    }
    @Override
    public void seeAllComments(Intent intent,Class<?> clss){
        intent.setClass(this, clss);
        startActivity(intent);
    }
    @OnClick(R.id.layout_getdetail)
    public void layout_getdetail(){
        // Hides the expand row so the detail page is requested only once, then loads the address
        // that loadWebView stored.
        layout_getdetail.setVisibility(View.GONE);
        webview_shops.loadUrl(urlDetail);
        pullToRefreshScrollView.getScrollY();
        final ScrollView  scrollView = pullToRefreshScrollView.getRefreshableView();
        // scroll down a little once the detail page has started loading
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                scrollView.smoothScrollTo(0, scrollView.getScrollY()+300);
                super.handleMessage(msg);
            }
        }.sendEmptyMessageDelayed(0, 450);
    }

    @Override
  public   void isCollect(boolean isCollect){
        // The tag written here is what image_collect reads to choose the next action.
        if(isCollect){
           image_collect.setImageResource(R.mipmap.product_details_collection_xx_press_icon);
           image_collect.setTag("del");
        }else{
            image_collect.setImageResource(R.mipmap.product_details_collection_xx_default_icon);
            image_collect.setTag("add");
        }
    }

    @Override
    public   void collectSuccess(boolean isSuccess,String type){
        // type is the action that was requested. On success the icon and tag flip, so the next tap
        // does the opposite. On failure they stay unchanged, so a retry repeats the same action.
        image_collect.setEnabled(true);
        if("add".equals(type)){
           if(isSuccess){
               image_collect.setImageResource(R.mipmap.product_details_collection_xx_press_icon);
               image_collect.setTag("del");
               showTaost("收藏成功");
           }else{
               showTaost("收藏失败");
           }
        }else{

            if(isSuccess){
                image_collect.setImageResource(R.mipmap.product_details_collection_xx_default_icon);
                image_collect.setTag("add");
                showTaost("已取消收藏");
            }else{
                showTaost("取消失败");
            }
        }
    }

    @OnClick(R.id.btn_order)
    public void btn_order(){
        // Only the chosen quantity reaches the presenter; the goods id and name passed to toBuy
        // are not used.
        ProductDialog.Builder builder = new ProductDialog.Builder(this, new ProductDialog.Builder.ProductBuyLisenter() {
            @Override
            public void toBuy(String goodsId, String goodsName, int num) {
                teaGoodsPresenter.goSubmitOrder(num);
            }
        });
        final TeaHouseGoods model = teaGoodsPresenter.getTeaHouseGoods();
        ProductDialog productDialog = builder.create();
        productDialog.show();
        // The dialog is shown first and the product is set afterwards. If the detail has not
        // loaded yet, model is null and the dialog has no product.
        if(model!=null){
            builder.setCurrentProduct(new StandardGoods(model.getGoods_name(), model.getGoods_id(), model.getGoods_image(), model.getGoods_price()));
        }
    }

    @OnClick(R.id.img_phone)
    public void img_phone(){
      teaGoodsPresenter.goCallPhone();
    }

    @OnClick(R.id.tv_address)
    public void tv_address(){
        teaGoodsPresenter.goLocation();
    }
    @OnClick({R.id.image_banner, R.id.tv_pictureNum})
    public void image_banner() {
        teaGoodsPresenter.goPictureScan();
    }

    @Override
    public String getMyKey(){
      // A logged-out user yields an empty string instead of a key.
      return   isLogin()?getLoginKey(false):"";
    }

    @Override
    public void goPictureScan(Intent intent) {
        intent.setClass(this, PictureScanActivity.class);
        startActivity(intent);
    }

    @Override
    public void goSubmitOrder(Intent intent,String is_v) {
        // Login is checked again here. is_v "0" opens SubmitGoodsOrderActivity, and any other
        // value, null included, opens SubmitTeaOrderActivity.
        if(isLogin()){
            if("0".equals(is_v)){
                intent.setClass(this, SubmitGoodsOrderActivity.class);
            }else{
                intent.setClass(this, SubmitTeaOrderActivity.class);
            }
            startActivity(intent);
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    @Override
    public void goCallPhone(String phone) {
      callPhone(phone);
    }

    @Override
    public void goLocation(Intent intent) {
        intent.setClass(this, LocationActivity.class);
        startActivity(intent);
    }

    @Override
    public void errorKey() {
       // A key error clears the stored login data and closes this screen.
       clearLoginDatas(true);
        finish();
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public String getLattt() {
        // String concatenation turns the base class's latitude value into text; getLonttt does the
        // same for longitude.
        return ""+getLat();
    }

    @Override
    public String getLonttt() {
        return ""+getLont();
    }

    @Override
    public void setBanner(String baner,String num) {
        // An empty banner URL keeps the current image. An empty count makes the label INVISIBLE,
        // which keeps its space in the layout, while a non-empty count shows it as given.
        if(!Tools.isEmpty(baner)){
            image_banner.setUrl(baner);
        }
        if(Tools.isEmpty(num)){
            tv_pictureNum.setVisibility(View.INVISIBLE);
        }else{
            tv_pictureNum.setVisibility(View.VISIBLE);
            tv_pictureNum.setText(num);
        }

    }

    @Override
    public void setGoodsName(String name,String freature) {
      this.name.setText(name);
       this. tv_freature.setText(freature);
    }

    @Override
    public void setGoodsprice(String price,String marketPrice) {
         this.price.setText(price);
        market_price.setText(marketPrice);
    }

    @Override
    public void setStoreInfo(String storName, String storeSpace, String Address) {
        this.store_name.setText(storName);
        this.store_space.setText(storeSpace);
        tv_address.setText(Address);
    }

    @Override
    public void setCommentInfo(float star, String commnetNum) {
            ratingBar.setRating(star);
        // The float is turned into text directly, so 4.5f shows "4.5" and 4f shows "4.0".
        tv_star.setText(star+"");
        tv_commonnum.setText(commnetNum);
    }

    @Override
    public void loadWebView(String url) {
    urlDetail=url;
    }
    @Override
    public void loadComments(List<GoodsComment> datas) {
        // A null or empty list shows the no-comment label and hides the comment block. A non-empty
        // list is appended to the adapter, so repeated calls add to the list instead of replacing
        // it.
        if(datas==null||datas.size()==0){
            tv_nocomment.setVisibility(View.VISIBLE);
            layout_goodscomment.setVisibility(View.GONE);
        }else{
            tv_nocomment.setVisibility(View.GONE);
            layout_goodscomment.setVisibility(View.VISIBLE);
            if(commentsAdapter==null){
                commentsAdapter = new TeaGoodsCommentsAdapter(this,new ArrayList<GoodsComment>());
                listview.setAdapter(commentsAdapter);
            }
            commentsAdapter.addAll(datas);
        }
    }

    @Override
    public void setLoadingVisibility(int visibility, int type) {
        // When showing, type selects the loading view's state, and any other type changes nothing.
        // When hiding, the pull-to-refresh always completes, but the loading view is hidden only
        // for type 20000.
        if(visibility== View.VISIBLE){
            if(type==20000){
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100003);
            }else if(type==30000){
                loadingview.setVisibility(View.VISIBLE);
                loadingview.setShowSts(100002);
            }
        }else{
            pullToRefreshScrollView.onRefreshComplete();
        if(type==20000){
            loadingview.setVisibility(View.GONE);
        }
    }
}

    @Override
    public void goToast(String message) {
        showTaost(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests on the shared queue whose tag equals this string; requests with
        // any other tag keep running.
        MyApplication.getRequestQueue().cancelAll("TeaHouseGoodsDeatilActivity");
    }
}
