/*
 * Shows one product, with its pictures, price, shop, rating, comments and a detail page loaded on
 * demand, and lets the user collect it, add it to the cart, buy it, call a phone number or open a
 * location. onCreate reads the goods id, then initView creates a presenter that requests the
 * details, the first comment page and the collect state, and the presenter answers through the
 * IProductDetailView callbacks below. Shared state includes the collect icon's tag, which holds
 * the next collect action, and the comment adapter, whose count is the paging offset. urlDetail is
 * held until the detail row is tapped, and buytitle is set by the buy and cart buttons before the
 * dialog shows. Actions that need an account check isLogin and open LoginActivity otherwise.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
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
import com.zenrilix.zenrilix.bean.goods.StandardGoods;
import com.zenrilix.zenrilix.bean.goods.StandardGoodsList;
import com.zenrilix.zenrilix.bean.goods.StoreComment;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarActivity;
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

public class ProductDetailActivity extends BaseActivity implements IProductDetailView{

	@Bind(R.id.image_banner)
	FrescoDraweeView image_banner;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.tv_freight)
	TextView tv_freight;
	@Bind(R.id.tv_salenum)
	TextView tv_salenum;
	@Bind(R.id.store_name)
	TextView store_name;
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
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.tv_number)
	TextView tv_number;
	@Bind(R.id.tv_collectnum)
	TextView tv_collectnum;
	@Bind(R.id.tv_commentgrade)
	TextView tv_commentgrade;
	@Bind(R.id.tv_grade_maiosu)
	TextView tv_grade_maiosu;
	@Bind(R.id.tv_grade_fuwu)
	TextView tv_grade_fuwu;
	@Bind(R.id.tv_grade_wuliu)
	TextView tv_grade_wuliu;
	@Bind(R.id.loadingview)
	LoadingView loadingview;
	@Bind(R.id.image_collect)
	ImageView image_collect;
	@Bind(R.id.tv_pictureNum)
	TextView tv_pictureNum;
	@Bind(R.id.tv_nocomment)
	TextView tv_nocomment;
	@Bind(R.id.layout_goodscomment)
	LinearLayout layout_goodscomment;
	@Bind(R.id.layout_getdetail)
	RelativeLayout layout_getdetail;
	@Bind(R.id.pullToRefreshScrollView)
	PullToRefreshScrollView pullToRefreshScrollView;
	@Bind(R.id.lay_shopcar)
	RelativeLayout lay_shopcar;
	
	/**
	 * Stays null until the first non-empty comment page or the first pull to refresh, whichever
	 * comes first. Both paths create it empty and attach it to listview.
	 */
	private TeaGoodsCommentsAdapter commentsAdapter;
	private ProductDetailPresenter productDetailPresenter;
	/**
	 * Read from the "goods_id" extra in onCreate and handed to the presenter through getGoodsId;
	 * it is null if the extra was not sent.
	 */
	private String goodsId;
	/**
	 * Stays null until loadWebView runs; it is only loaded when the detail row is tapped.
	 */
	private String urlDetail;
	private ProductDialog.Builder builder;
	private ProductDialog productDialog;
	/**
	 * Title for the quantity dialog; addshopcar and gobuy overwrite it before each request so the
	 * dialog shows the label of the button that opened it.
	 */
	private String buytitle = "购买数量";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasToolbar=false;
		setContentView(R.layout.activity_productdetail);
		// Read before initView, because the presenter created there asks for the goods id when it
		// starts its requests.
		goodsId = getIntent().getStringExtra("goods_id");
		initmyToolBar();
		initView();
		
	}
	/*初始化toolbar*/
	private void initmyToolBar() {
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	ProductDetailActivity.this.finish();
	            }
	        });
	}
	private void initView(){
		// The three requests start together, and their answers arrive through the callbacks below
		// in no fixed order. getComments(0) asks for the first page at offset zero.
		productDetailPresenter = new ProductDetailPresenter(ProductDetailActivity.this);
		productDetailPresenter.getGoodsDeatil();
		productDetailPresenter.getComments(0);
		productDetailPresenter.checkCollext();
		WebSettings webSettings = webview_shops.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Returning true after loadUrl keeps every followed link inside webview_shops instead of
		// handing it to another app.
		webview_shops.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pulling to refresh fetches the next page using the count already loaded as the
				// offset. The adapter is created empty here so the offset is 0 when no comments
				// have loaded yet. That adapter is attached to the list at once.
				if (commentsAdapter == null) {
					commentsAdapter = new TeaGoodsCommentsAdapter(ProductDetailActivity.this, new ArrayList<GoodsComment>());
					listview.setAdapter(commentsAdapter);
				}
				productDetailPresenter.getComments(commentsAdapter.getCount());
			}
		});
		
	}
	@Override
	protected void onResume() {
		// Runs on every return to this screen, so the cart badge reflects items added or removed
		// elsewhere, such as in ShopCarActivity.
		productDetailPresenter.getShopCarNum();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending requests tagged "ProductDetailActivity", so responses do not reach this
		// screen after it is destroyed.
		MyApplication.getRequestQueue().cancelAll("ProductDetailActivity");
	}
	/*收藏*/
	@OnClick(R.id.image_collect)
	public void image_collect(){
		if(!isLogin()){
			startActivity(new Intent(this, LoginActivity.class));
		}else{
			// The button stays disabled until collectSuccess re-enables it, so a second tap cannot
			// send another request while one is in flight.
			image_collect.setEnabled(false);
			String collect = (String) image_collect.getTag();
			// The tag is empty until isCollect or collectSuccess sets it, and in that case the
			// request defaults to "add".
			if(Tools.isEmpty(collect)){
				collect = "add";
			}
			productDetailPresenter.toCollect(collect);
		}
	}
	/*查看所有评价*/
	@OnClick(R.id.tv_allcomment)
	public void tv_allcomment(){
		productDetailPresenter.seeAllComments();
	}
	/*查看详情*/
	@OnClick(R.id.layout_getdetail)
	public void layout_getdetail(){
		// The row is hidden once tapped, so the detail page loads only once per tap of a visible
		// row.
		layout_getdetail.setVisibility(View.GONE);
		webview_shops.loadUrl(urlDetail);
		pullToRefreshScrollView.getScrollY();
		final ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
		 // The Handler belongs to the UI thread's looper, so 450 ms later the scroll runs there,
		 // moving 300 px below wherever the view sits at that moment.
		 new Handler(){
			 public void handleMessage(Message msg) {
				 scrollView.smoothScrollTo(0, scrollView.getScrollY()+300);
				 super.handleMessage(msg);
			 }
		 }.sendEmptyMessageDelayed(0, 450);
	}
	/*购物车*/
	@OnClick(R.id.lay_shopcar)
	public void lay_shopcar(){
		if(isLogin()){
			startActivity(new Intent(this, ShopCarActivity.class));
		}else{
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	/*添加购物车*/
	@OnClick(R.id.addshopcar)
	public void addshopcar(){
		// Sets the dialog title for the next dialogInit(), which loadStandardGoodsList or
		// loadNoStandGoods run at once when the standards are already loaded.
		buytitle = "添加数量";
		// true marks the cart path and gobuy passes false. If the standards are already loaded,
		// the dialog shows right away with the title set above.
		productDetailPresenter.goBuyOrAddCar(true);
	}
	/*立即购买*/
	@OnClick(R.id.gobuy)
	public void gobuy(){
		buytitle = "购买数量";
		productDetailPresenter.goBuyOrAddCar(false);
	}
	//设置收藏的状态
	@Override
	public void isCollect(boolean isOrNo) {
		// The tag stores the next action rather than the current state: "del" once collected and
		// "add" otherwise, and image_collect sends that tag.
		if(isOrNo){
			image_collect.setImageResource(R.mipmap.details_like_press_icon);
			image_collect.setTag("del");
		}else{
			image_collect.setImageResource(R.mipmap.details_like_default_icon);
			image_collect.setTag("add");
		}
	}
	/*收藏回调*/
	@Override
	public void collectSuccess(boolean isOrNo, String collectType) {
		image_collect.setEnabled(true);
		// collectType is the action that was sent. On failure, the icon and tag are left
		// unchanged, so the next tap retries the same action.
		if("add".equals(collectType)){
			if(isOrNo){
				image_collect.setImageResource(R.mipmap.details_like_press_icon);
				image_collect.setTag("del");
				showTaost("收藏成功");
			}else{
				showTaost("收藏失败");
			}
		}else{
			if(isOrNo){
				image_collect.setImageResource(R.mipmap.details_like_default_icon);
				image_collect.setTag("add");
				showTaost("已取消收藏");
			}else{
				showTaost("取消失败");
			}
		}
	}
	
	/**
	 * The builder and dialog are created once and then reused. Only the title is reapplied on each
	 * call, so switching between the cart and buy buttons relabels the same dialog.
	 */
	private void dialogInit(){
		if(productDialog==null){
			builder = new ProductDialog.Builder(this, new ProductDialog.Builder.ProductBuyLisenter() {
				@Override
				public void toBuy(final String goodsID, final String goodsNum, int curentnumber) {
					// The dialog closes before the login check, so a user who is not logged in
					// goes to LoginActivity and loses the chosen item and quantity.
					productDialog.dismiss();
					if(isLogin()){
						productDetailPresenter.toBuyOrAddCar(goodsID, goodsNum, curentnumber);
					}else{
						startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
					}
				}
			});
			productDialog = builder.create();
		}
		builder.setBuytitle(buytitle);
	}
	/*用于显示有规格的商品*/
	@Override
	public void loadStandardGoodsList(StandardGoodsList model) {
		// dialogInit has to come first because builder is null until the first call creates it.
		dialogInit();
		builder.set(model);
		productDialog.show();
	}
	/*用于显示无规格的商品*/
	@Override
	public void loadNoStandGoods(StandardGoods model) {
		dialogInit();
		builder.setCurrentProduct(model);
		productDialog.show();
	}
	/*打电话*/
	@OnClick(R.id.img_phone)
	public void img_phone(){
		productDetailPresenter.goCallPhone();
	}
	/*地图定位*/
	@OnClick(R.id.tv_address)
	public void tv_address(){
		productDetailPresenter.goLocation();
	}
	/*查看图片*/
	@OnClick({R.id.image_banner,R.id.tv_pictureNum})
	public void image_banner(){
		productDetailPresenter.goPictureScan();
	}
	
	@Override
	public void goPictureScan(Intent intent) {
		// The presenter fills the intent's extras; this method only supplies the target class and
		// starts it.
		intent.setClass(this, PictureScanActivity.class);
		startActivity(intent);
	}
	@Override
	public void goSubmitOrder(Intent intent) {
		/*先判断是否有登录key*/
		if(isLogin()){
			intent.setClass(this, SubmitGoodsOrderActivity.class);
			startActivity(intent);
		}else{
			startActivity(new Intent(this, LoginActivity.class));
		}
		
	}
	@Override
	public void seeAllComments(Intent intent, Class<?> classToClass) {
		intent.setClass(this, classToClass);
		startActivity(intent);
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
	public String getGoodsId() {
		return goodsId;
	}
	
	@Override
	public void errorKey() {
		// Clears the stored login data and closes the screen.
		clearLoginDatas(true);
		finish();
	}
	@Override
	public String getMyLoginKey() {
		// Returns an empty string rather than null when no one is logged in.
		String key="";
		if(isLogin()){
			key = getLoginKey(false);
		}
		return key;
	}
	@Override
	public String getLattt() {
		// String concatenation turns getLat's value into text, so a latitude of 30.5 is sent as
		// "30.5".
		return ""+getLat();
	}
	@Override
	public String getLonttt() {
		return ""+getLont();
	}
	@Override
	public void setBanner(String banner, String photoNum) {
		// An empty banner URL leaves whatever image was already shown. An empty photo count uses
		// INVISIBLE, which hides the count but keeps its space in the layout.
		if(!Tools.isEmpty(banner)){
			image_banner.setUrl(banner);
		}
		if(Tools.isEmpty(photoNum)){
			tv_pictureNum.setVisibility(View.INVISIBLE);
		}else{
			tv_pictureNum.setVisibility(View.VISIBLE);
			tv_pictureNum.setText(photoNum);
		}
	}
	@Override
	public void setGoodsName(String name, String title) {
		this.name.setText(name);
	}
	@Override
	public void setGoodsprice(String price, String fee, String numSale) {
		this.price.setText(price);
		this.tv_freight.setText(fee);
		this.tv_salenum.setText(numSale);
	}
	@Override
	public void setStoreInfo(String storeName, String color, String addrerss,
			String fovorites, StoreComment model) {
		store_name.setText(storeName);
		tv_address.setText(addrerss);
		tv_collectnum.setText(fovorites);
		// With no store comment model, the four grade fields keep their previous text.
		if(model!=null){
			tv_commentgrade.setText(model.getStore_credit_average());
			tv_grade_maiosu.setText(model.getStore_desccredit().getCredit());
			tv_grade_fuwu.setText(model.getStore_servicecredit().getCredit());
			tv_grade_wuliu.setText(model.getStore_deliverycredit().getCredit());
		}
	}
	@Override
	public void setCommentInfo(float star, String commonCnum) {
		ratingBar.setRating(star);
		// The float is printed as is, so a rating of 4 shows as "4.0" and 4.5 as "4.5".
		tv_star.setText(""+star);
		tv_commonnum.setText(commonCnum);
	}
	@Override
	public void setShopCarNum(String setnum) {
		// The badge hides for an empty count or "0"; a count of "3" shows as "3".
		if(Tools.isEmpty(setnum)||"0".equals(setnum)){
			tv_number.setVisibility(View.INVISIBLE);
		}else{
			tv_number.setVisibility(View.VISIBLE);
			tv_number.setText(setnum);
		}
	}
	@Override
	public void loadWebView(String url) {
		this.urlDetail = url;
	}
	@Override
	public void loadComments(List<GoodsComment> listsComments) {
		// An empty page hides the comment block only when no earlier pages have been appended.
		if (listsComments == null||listsComments.size()==0) {
			if (commentsAdapter == null || commentsAdapter.getCount() == 0) {
				tv_nocomment.setVisibility(View.VISIBLE);
				layout_goodscomment.setVisibility(View.GONE);
			}
		} else {
			tv_nocomment.setVisibility(View.GONE);
			layout_goodscomment.setVisibility(View.VISIBLE);
			if (commentsAdapter == null) {
				commentsAdapter = new TeaGoodsCommentsAdapter(this,new ArrayList<GoodsComment>());
				listview.setAdapter(commentsAdapter);
			}
			
			// Each page is appended after the comments already shown, which makes the adapter's
			// count the next offset used by the refresh listener.
			commentsAdapter.addAll(listsComments);
		}
		
	}
	@Override
	public void setLoadingVisibility(int vi, int data) {
		// On show, 20000 and 30000 both reveal loadingview with different status values, 10000
		// opens the modal dialog instead, and any other code does nothing.
		if(vi==View.VISIBLE){
			if(data==20000){
				loadingview.setVisibility(View.VISIBLE);
				loadingview.setShowSts(100003);
			}else if(data==30000){
				loadingview.setVisibility(View.VISIBLE);
				loadingview.setShowSts(100002);
			}else if(data==10000){
				showDialog(ProductDetailActivity.this, "加载中...");
			}
		}else{
			// Every hide call ends the pull-to-refresh animation. Only 20000 hides loadingview and
			// only 10000 closes the dialog, so a loadingview shown with 30000 stays visible.
			pullToRefreshScrollView.onRefreshComplete();
			if(data==20000){
				loadingview.setVisibility(View.GONE);
			}else if(data==10000){
				dismissDialog();
			}
		}
	}
	@Override
	public void goToast(String text) {
		showTaost(text);
	}
	
}
