/*
 * Shows one product's detail page, adds it to the cart, or starts a direct purchase. onCreate
 * sends three Volley POST requests: goods detail, first review, and, if the user is logged in, the
 * cart count. The detail response fills the views and sets the fields that the quantity dialog
 * depends on. Both the buy and add buttons open that bottom dialog. Its confirm button either
 * posts to the cart endpoint or opens the order screen. Quantity, purpose and stock are kept in
 * static fields on this class, CCActivity and TeaShopsActivity, so they last beyond a single
 * instance.
 */
package com.cc.frame;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.cartclass.CartNumber;
import com.zenrilix.cartclass.CartNumberData;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.commonclass.Common;
import com.zenrilix.commonclass.CommonDatas;
import com.zenrilix.myadapter.ProductDetailsAdapter;
import com.zenrilix.myadapter.ProductDialogAdapter;
import com.zenrilix.myclass.Details;
import com.zenrilix.myclass.DetailsAttrValue;
import com.zenrilix.myclass.DetailsDatas;
import com.zenrilix.myclass.DetailsGoodsInfo;
import com.zenrilix.myclass.DetailsSpecInfo;
import com.zenrilix.myclass.DetailsStoreInfo;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.myview.ProductDialog;
import com.zenrilix.myview.RoundImageView;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends Activity {
	private ImageView iamge_product_picture;
	public static TextView tv_product_dialog_price;
	private TextView tv_product_about,tv_product_price,tv_product_all_star,
	tv_product_pinglun_count,tv_product_user_name,tv_product_list_score,
	tv_product_list_date,tv_product_list_introduce,tv_product_shopping_number,
	tv_product_freight,tv_product_salenum,tv_product_location;
	private List<String>imag_url;
	private DetailsGoodsInfo goods_info;
	private RoundImageView image_headpictrue_product;
	private MyListView mList_product_details ;
	private ProductDetailsAdapter adapter;
	private RelativeLayout rlay_product_down_buy,rlay_product_down_add,rlay_product_more_pinglun,rlay_product_common_null,
	rlay_product_title_back,rlay_product_dialog_ok,rlay_product_dialog_jian,rlay_product_dialog_jia;
	private LinearLayout lay_product_cart,lay_product_common;
	private TextView tv_product_dialog_number;
	private MyProgressDialog dialog;
	/**
	 * Set from the first spec entry when the detail response arrives.
	 */
	public static int chosen_id;//属性的id
	private ProductDialog productDialog;
	private ListView lv_product_dialog;
	public static ImageView image_product_dialog_up;
	private ImageView image_product_details_down;
	/**
	 * Filled from goods_info once the detail response is parsed, and handed to
	 * ProductDialogAdapter each time the dialog opens; null until then.
	 */
	public static List<DetailsSpecInfo> spec_info;//规格
	private List<DetailsAttrValue> attr_value_0;
	public static Map<String, String> spec_list;
	/**
	 * Quantity chosen in the dialog, kept between 0 and TeaShopsActivity.goods_storage by the
	 * minus and plus buttons. Because it is static, its value carries over to later product pages;
	 * only the add button and a successful add reset it to 1.
	 */
	public static int count_product = 1;
	private Gson gson;
	private WebView webview_product;
	private String url_details,url_addcart,url_common,url_cart_num;
	private String login_key;//保存登录返回的key
	/**
	 * -1 (the default from getdate) means not logged in; any other stored value counts as logged
	 * in.
	 */
	private int state_login;//判断用户是否已经登录
	private SharedPreferences share;
	private FragmentManager manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_product);
		initialize();
	}
	/**
	 * Only postCart depends on the login state, so getdate must run before it; the other requests
	 * just need the URLs that findID builds.
	 */
	private void initialize() {
		findID();
		getdate();
		if(state_login!=-1){
			postCart();
		}

		getGson();
		postCommon();
		myclick();
	}
	/**
	 * onResume also runs right after onCreate, so on first start the cart count is requested
	 * twice. On later returns, for example coming back from LoginActivity, the re-read login state
	 * lets a new login update the count without recreating the page.
	 */
	@Override
	protected void onResume() {
		getdate();
		// A nonzero StartActivity.state_back closes this page as soon as it comes back to the
		// front.
		if(StartActivity.state_back!=0){
			finish();
		}
		if(state_login!=-1){
			postCart();
		}
		super.onResume();
	}
	private void findID() {
		rlay_product_title_back = (RelativeLayout)findViewById(R.id.rlay_product_title_back);
		rlay_product_down_buy = (RelativeLayout)findViewById(R.id.rlay_product_down_buy);
		rlay_product_down_add = (RelativeLayout)findViewById(R.id.rlay_product_down_add);
		rlay_product_more_pinglun = (RelativeLayout)findViewById(R.id.rlay_product_more_pinglun);
		rlay_product_common_null = (RelativeLayout)findViewById(R.id.rlay_product_common_null);
		lay_product_common = (LinearLayout)findViewById(R.id.lay_product_common);
		iamge_product_picture = (ImageView)findViewById(R.id.iamge_product_picture);
		tv_product_about = (TextView)findViewById(R.id.tv_product_about);
		tv_product_price = (TextView)findViewById(R.id.tv_product_price);
		tv_product_all_star = (TextView)findViewById(R.id.tv_product_all_star);
		tv_product_pinglun_count = (TextView)findViewById(R.id.tv_product_pinglun_count);
		tv_product_user_name = (TextView)findViewById(R.id.tv_product_user_name);
		tv_product_list_score = (TextView)findViewById(R.id.tv_product_list_score);
		tv_product_list_date = (TextView)findViewById(R.id.tv_product_list_date);
		tv_product_list_introduce = (TextView)findViewById(R.id.tv_product_list_introduce);
		tv_product_shopping_number = (TextView)findViewById(R.id.tv_product_shopping_number);
		tv_product_freight = (TextView)findViewById(R.id.tv_product_freight);
		tv_product_salenum = (TextView)findViewById(R.id.tv_product_salenum);
		tv_product_location = (TextView)findViewById(R.id.tv_product_location);
		image_headpictrue_product = (RoundImageView)findViewById(R.id.image_headpictrue_product);
		image_product_details_down = (ImageView)findViewById(R.id.image_product_details_down);
		lay_product_cart = (LinearLayout)findViewById(R.id.lay_product_cart);
		mList_product_details = (MyListView) findViewById(R.id.mList_product_details);
		webview_product = (WebView)findViewById(R.id.webview_product);
		webview_product.getSettings().setJavaScriptEnabled(true);
		webview_product.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  
		webview_product.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);  
		webview_product.getSettings().setDomStorageEnabled(true);  
		webview_product.getSettings().setDatabaseEnabled(true);   
		// The WebView database and app cache both go under the app's private files directory,
		// inside the "/webcache" subfolder.
		String cacheDirPath = getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME;  
		webview_product.getSettings().setDatabasePath(cacheDirPath); 
		webview_product.getSettings().setAppCachePath(cacheDirPath);
		webview_product.getSettings().setAppCacheEnabled(true);
		webview_product.setWebViewClient(new WebViewClient() {  
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {  
		 // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边  
		 view.loadUrl(url);  
		 return true;  
		 }  
		});  
		productDialog = new ProductDialog(this);
		
		manager = getFragmentManager();
		gson = new Gson();
		// All four endpoints share CCActivity.url as their base and differ only in the act and op
		// query values.
		url_details = CCActivity.url+"/app/index.php?act=goods&op=goods_detail";
		url_addcart = CCActivity.url+"/app/index.php?act=member_cart&op=cart_add";
		url_common = CCActivity.url+"/app/index.php?act=goods&op=goods_common";
		url_cart_num = CCActivity.url+"/app/index.php?act=member_cart&op=cartNum";
		dialog = new MyProgressDialog(this);
		// The progress dialog is cancelled when the details response arrives or when that request
		// fails.
		dialog.show();
		// Resets a shared flag on CCActivity each time this page is created.
		CCActivity.ifcart = "0";
	}
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	/**
	 * Called from both onCreate and onResume, so any login that happens in another activity shows
	 * up here on return. Mode 0 is Context.MODE_PRIVATE.
	 */
	private void getdate(){
		share = getSharedPreferences("login", 0);
		login_key = share.getString("key", "");
		state_login = share.getInt("state", -1);
	}

	private void myadapter() {
		adapter = new ProductDetailsAdapter(this,imag_url,SingleRequestQueue.getRequestQueue(this));
		mList_product_details.setAdapter(adapter);
	}

	private void myclick() {
		rlay_product_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlay_product_down_buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// state_details tells the dialog's confirm button what to do: 2 opens the order
				// screen and 1 adds to the cart. The buy path keeps the current count_product,
				// while the add path resets it to 1.
				CCActivity.state_details = 2;
				if(state_login!=-1){
					showDialog();
				}else{
					Intent i = new Intent(ProductActivity.this,LoginActivity.class);
					startActivity(i);
				}
			}
		});
		rlay_product_down_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CCActivity.state_details = 1;
				if(state_login!=-1){
					count_product = 1;
					showDialog();
				}else{
					Intent i = new Intent(ProductActivity.this,LoginActivity.class);
					startActivity(i);
				}
			}
		});
		rlay_product_more_pinglun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductActivity.this,CommonActivity.class);
				startActivity(intent);
			}
		});
		lay_product_cart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(state_login!=-1){
					Intent intent = new Intent(ProductActivity.this,CartActivity.class);
					startActivity(intent);
				}else{
					Intent i = new Intent(ProductActivity.this,LoginActivity.class);
					startActivity(i);
				}
			}
		});
		iamge_product_picture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The image list reaches PictrueActivity through a static field on CCActivity, not
				// through Intent extras. It stays null until the detail response has arrived.
				CCActivity.imag_url = imag_url;
				Intent intent = new Intent(ProductActivity.this,PictrueActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * Does nothing until the detail response has set imag_url and goods_info, so taps made while
	 * loading are ignored. Widening the window to the screen's pixel width after show() makes the
	 * dialog a full-width bottom sheet.
	 */
	private void showDialog() {
		if(imag_url==null||goods_info==null){
			return;
		}
		productDialog.show();
		productDialog.getWindow().setGravity(Gravity.BOTTOM);
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		WindowManager.LayoutParams lp = productDialog.getWindow().getAttributes();
		lp.width = dm.widthPixels; // 屏幕宽度（像素）
		productDialog.getWindow().setAttributes(lp);	
		dialogclick();
		
	}
	/**
	 * Views and listeners are looked up again on every show. The picture and price need imag_url
	 * and goods_info from the details response, so showDialog() does not open the dialog before
	 * it arrives.
	 */
	private void dialogclick() {
		rlay_product_dialog_ok = (RelativeLayout) productDialog.findViewById(R.id.rlay_product_dialog_ok);
		rlay_product_dialog_jian = (RelativeLayout) productDialog.findViewById(R.id.rlay_product_dialog_jian);
		rlay_product_dialog_jia = (RelativeLayout) productDialog.findViewById(R.id.rlay_product_dialog_jia);
		tv_product_dialog_number =(TextView)productDialog.findViewById(R.id.tv_product_dialog_number);
		lv_product_dialog = (ListView) productDialog.findViewById(R.id.lv_product_dialog);
		image_product_dialog_up = (ImageView) productDialog.findViewById(R.id.image_product_dialog_up);
		tv_product_dialog_price = (TextView)productDialog.findViewById(R.id.tv_product_dialog_price);
		// The number shown starts from whatever count_product holds, which for the buy path may be
		// left over from an earlier dialog.
		tv_product_dialog_number.setText(count_product+"");
		
		getIamge(imag_url.get(0),image_product_dialog_up);
		tv_product_dialog_price.setText(goods_info.getGoods_price()+"");//初始价格设为默认
		rlay_product_dialog_ok.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Log.i("dxx", "goods_storage="+TeaShopsActivity.goods_storage);
				// The stock value comes from the detail response's goods_storage, so stock of 0
				// blocks both cart and order actions.
				if(TeaShopsActivity.goods_storage>0){
					if(CCActivity.state_details == 1){
							if(count_product==0){
								Toast.makeText(ProductActivity.this, "请选择商品数量", Toast.LENGTH_SHORT).show();
							}else{
								// The dialog stays open here; addcart's success handler closes it.
								addcart();
							}
					}else if(CCActivity.state_details == 2){
						// The order screen gets a fresh single-entry list of "goodsId|quantity";
						// for example, id 15 with quantity 2 gives "15|2". The entry is built
						// before the zero check, so a zero quantity still replaces the list but
						// does not open the order.
						CCActivity.list_order = new ArrayList<String>();
						CCActivity.list_order.add(CCActivity.details_id+"|"+count_product);
						if(count_product==0){
							Toast.makeText(ProductActivity.this, "请选择商品数量", Toast.LENGTH_SHORT).show();
						}else{
							godingdan();
							productDialog.dismiss();
						}
					}
				}else{
					Toast.makeText(ProductActivity.this, "该商品库存不足", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rlay_product_dialog_jian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops at 0 rather than going negative, and the confirm button rejects 0 with a
				// toast.
				if(count_product>0){
					count_product--;
				}
				tv_product_dialog_number.setText(count_product+"");
			}
		});
		rlay_product_dialog_jia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Caps the count at stock: with goods_storage 3, taps move it 1 to 2 to 3, and
				// further taps leave it at 3.
				if(count_product<TeaShopsActivity.goods_storage){
					count_product++;
				}
				tv_product_dialog_number.setText(count_product+"");
			}
		});
		Log.i("dxx", "spec_info="+spec_info);
		// A new adapter is built on every show, using the static spec_info from the last detail
		// response.
		ProductDialogAdapter dialog_adapter = new ProductDialogAdapter(ProductActivity.this, spec_info, SingleRequestQueue.getRequestQueue(ProductActivity.this),gson);
		lv_product_dialog.setAdapter(dialog_adapter);
	}

	@SuppressWarnings("deprecation")
	private void getIamge(String s, final ImageView iamgeview) {
		ImageRequest imgRequest = new ImageRequest(s,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						iamgeview.setImageBitmap(bitmap);
					}
				},
				0, 0,Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		SingleRequestQueue.getRequestQueue(this).add(imgRequest);
	}
	/**
	 * Its listener is the only place that sets imag_url, goods_info, spec_info, spec_list,
	 * chosen_id and the shared goods_storage, and the only place, besides the error listener, that
	 * closes the loading dialog. The parsing expects at least one image and one spec entry, and a
	 * goods_storage string that parses as an integer.
	 */
	private void getGson() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url_details,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Details details = gson.fromJson(s, Details.class);
						
						DetailsDatas datas = 	details.getDatas();
						imag_url = datas.getGoods_image();					
						goods_info = datas.getGoods_info();
						DetailsStoreInfo store_info = datas.getStore_info();
						
						spec_info = goods_info.getSpec_info();
						spec_list = datas.getSpec_list();
						// Only the first spec group is read here, so chosen_id starts out as that
						// group's default choice.
						attr_value_0 = spec_info.get(0).getAttr_value();
						chosen_id = spec_info.get(0).getChosen_id();
						webview_product.loadUrl(datas.getTwxq());
						tv_product_about.setText(goods_info.getGoods_name());
						tv_product_price.setText(goods_info.getGoods_price());
						tv_product_all_star.setText(goods_info.getEvaluation_good_star() + "分");
						tv_product_pinglun_count.setText("(" + goods_info.getEvaluation_count() + "人评价)");
						Log.i("dxx", goods_info.getEvaluation_count());
						tv_product_freight.setText("快递" +goods_info.getGoods_freight() + "元");
						tv_product_salenum.setText("月销量" +goods_info.getGoods_salenum() + "笔");
						tv_product_location.setText(goods_info.getGoods_address());
						// The dialog reads this shared stock value to cap the quantity and to
						// block confirming when it is 0.
						TeaShopsActivity.goods_storage = Integer.parseInt(goods_info.getGoods_storage());
						getIamge(imag_url.get(0), iamge_product_picture);
						getIamge(imag_url.get(0), image_product_details_down);
						// The detail response and the review response both set this avatar view,
						// so the last response to arrive decides the image.
						getIamge(store_info.getAvatar(), image_headpictrue_product);
						dialog.cancel();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.cancel();
						Toast.makeText(ProductActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goods_id",CCActivity.details_id);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	private void godingdan() {
		Intent intent = new Intent(this,ProductDingdanActivity.class);
		startActivity(intent);
		
	}
	/**
	 * Sends the current count_product with the login key. The success handler ignores the response
	 * body: any reply is treated as success, closes the dialog, sets the quantity back to 1 and
	 * asks for the cart count again so the badge updates.
	 */
	private void addcart() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url_addcart,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "addcart_s="+s);
						productDialog.dismiss();
						Toast.makeText(ProductActivity.this, "已加入购物车", Toast.LENGTH_LONG).show();	
						count_product = 1;
						postCart();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

					}
				}) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				map.put("goods_id", CCActivity.details_id);
				map.put("quantity", count_product+"");
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	/**
	 * Only the first review is shown. An empty list shows the placeholder view instead. Parse or
	 * access exceptions are caught, so a bad response leaves both views as they were.
	 */
	private void postCommon() {
		StringRequest stringRequest = new StringRequest(
				Request.Method.POST, url_common,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "common_s="+s);
						try {
							Common common = 	gson.fromJson(s, Common.class);
							List<CommonDatas> datas = common.getDatas();
							if(datas.size()>0){
								rlay_product_common_null.setVisibility(View.GONE);
								lay_product_common.setVisibility(View.VISIBLE);
							getIamge(datas.get(0).getAvator(),image_headpictrue_product);
							tv_product_user_name.setText(datas.get(0).getMember_nickname());
							tv_product_list_score.setText(datas.get(0).getGeval_scores());
							tv_product_list_date.setText(datas.get(0).getGeval_date());
							tv_product_list_introduce.setText(datas.get(0).getGeval_content());
							}else if(datas.size()==0){
								lay_product_common.setVisibility(View.GONE);
								rlay_product_common_null.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {

					}
				}) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("goods_id", CCActivity.details_id);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
private void postCart() {
	StringRequest stringRequest = new StringRequest(
			Request.Method.POST, url_cart_num,
			new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {
					CartNumber cartNumber = 	gson.fromJson(s, CartNumber.class);
					CartNumberData data = cartNumber.getDatas();
					// The count is set first, then replaced with "0" when the server sends no
					// cart_num. This means a null never stays as the displayed text.
					tv_product_shopping_number.setText(data.getCart_num());
					if(data.getCart_num()==null){
						tv_product_shopping_number.setText("0");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					Log.e("dxx", volleyError.getMessage(), volleyError);
				}
			}) {
		// The cart count is fetched by login key alone, with no product id.
		protected Map<String, String> getParams() throws AuthFailureError {
			Map<String, String> map = new HashMap<String, String>();
			map.put("key", login_key);
			return map;
		}
	};
	SingleRequestQueue.getRequestQueue(this).add(stringRequest);
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Passing true also removes the WebView's disk cache files, not just the in-memory cache.
	webview_product.clearCache(true);
}
}
