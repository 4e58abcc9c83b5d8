/*
 * Shows one points-exchange item, whose id arrives as the "id" intent extra, and lets the user
 * choose a quantity before redeeming. getdatas posts the id to the pinfo endpoint, and the reply
 * fills the title, points price, struck-through original price, header image and a WebView loading
 * the item's wap page. The exchange button sends pgoods_id and the current count to
 * PresentDingdanActivity when the login state read in onResume is set, and otherwise opens
 * LoginActivity. onResume also closes the screen when StartActivity.state_back equals 2, and
 * onDestroy clears the WebView cache.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.bean.moneymall.Present;
import com.zenrilix.zenrilix.bean.moneymall.PresentDatas;
import com.zenrilix.zenrilix.bean.moneymall.PresentDatasPinfo;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换详情页面
 */
public class PresentActivity extends Activity {

	private RelativeLayout rlay_present_back;
	/**
	 * Tapping this layout starts either the order screen or the login screen, depending on
	 * state_login.
	 */
	private RelativeLayout rlay_present_exchange;

	private ImageView iamge_present_head;
	private TextView tv_present_text;
	private TextView tv_present_price;
	private TextView tv_prensent_price_old;
	private TextView tv_present_number;
	private LinearLayout lay_present_price_old;
	/**
	 * The minus and plus buttons change count.
	 */
	private RelativeLayout rlay_prsent_jian;
	private RelativeLayout rlay_present_jia;
	private String url_present_details;
	private WebView webview_present;
	private Gson gson;
	/**
	 * Kept in a field once the reply is parsed; it holds every item value shown on the screen.
	 */
	private PresentDatasPinfo pinfo;
	private String pgoods_id;
	/**
	 * Quantity to redeem: it starts at 1, the minus button never takes it below 1, and the plus
	 * button has no upper bound.
	 */
	private int count;
	
	
	private SharedPreferences share;
	/**
	 * -1 means no "state" value is saved in the login preferences, which the exchange button
	 * treats as logged out.
	 */
	private int state_login;
	
	private MyProgressDialog dialog;
	
	/**
	 * Appended to the app's files directory to give the WebView's database and app-cache path.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_present);
		Intent intent=getIntent();
		pgoods_id=intent.getStringExtra("id");
		initialize();
	}

	/**
	 * findID must run first, because getdatas uses the url, gson and dialog that it creates.
	 */
	private void initialize() {
		findID();

		getdatas();
		// 监听
		myclcik();
	}
	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so state_login is first read here before any
		// click can happen.
		if (StartActivity.state_back==2) {
			finish();
		}
		getstate();
		super.onResume();
	}
	private void findID() {
		rlay_present_back = (RelativeLayout) findViewById(R.id.rlay_present_back);
		rlay_present_exchange = (RelativeLayout) findViewById(R.id.rlay_present_exchange);
		iamge_present_head = (ImageView) findViewById(R.id.iamge_present_head);
		tv_present_text = (TextView) findViewById(R.id.tv_present_text);
		tv_present_price = (TextView) findViewById(R.id.tv_present_price);
		tv_prensent_price_old = (TextView) findViewById(R.id.tv_prensent_price_old);
		tv_present_number = (TextView) findViewById(R.id.tv_present_number);
		lay_present_price_old = (LinearLayout) findViewById(R.id.lay_present_price_old);
		rlay_prsent_jian = (RelativeLayout) findViewById(R.id.rlay_prsent_jian);
		rlay_present_jia = (RelativeLayout) findViewById(R.id.rlay_present_jia);
		webview_present=(WebView) findViewById(R.id.webview_present);
		// JavaScript, DOM storage, the database and the app cache are all turned on for the wap
		// page, with the database and app cache sharing one folder under the files directory.
		webview_present.getSettings().setJavaScriptEnabled(true);
		webview_present.getSettings().setRenderPriority(RenderPriority.HIGH);
		webview_present.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview_present.getSettings().setDomStorageEnabled(true);
		webview_present.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath()+APP_CACAHE_DIRNAME; 
		webview_present.getSettings().setDatabasePath(cacheDirPath); 
		webview_present.getSettings().setAppCachePath(cacheDirPath); 
		webview_present.getSettings().setAppCacheEnabled(true); 
		// Keeps link navigation inside this WebView: each clicked URL is loaded here, and
		// returning true stops the system browser from opening it.
		webview_present.setWebViewClient(new WebViewClient(){
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            view.loadUrl(url); // 根据传入的参数再去加载新的网页
	            return true; // 表示当前WebView可以处理打开新网页的请求，不用借助系统浏览器
	        }
	    });
		url_present_details=CCActivity.url+"/app/index.php?act=pointprod&op=pinfo";
		gson=new Gson();
		// The counter and its label start in step at 1; every later change updates both together.
		count=1;
		tv_present_number.setText(count+"");
		dialog=new MyProgressDialog(PresentActivity.this);
		
	}
	/**
	 * Re-reading on every resume picks up a login completed in LoginActivity, so coming back from
	 * it turns on the exchange path without restarting this screen.
	 */
	private void getstate(){
		share=getSharedPreferences("login", MODE_PRIVATE);
		state_login=share.getInt("state", -1);
		
	}
	private void myclcik() {
		rlay_present_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlay_present_exchange.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (state_login!=-1) {
					Intent intent=new Intent(PresentActivity.this,PresentDingdanActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("pgoods_id", pgoods_id);
					// The order screen receives both values inside a Bundle stored under the
					// "bundle" extra key, not as separate extras.
					bundle.putInt("quantity", count);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				}else{
					Intent intent=new Intent(PresentActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		rlay_present_jia.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				count++;
				tv_present_number.setText(count+"");
			}
		});
		rlay_prsent_jian.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The guard keeps count at least 1: at 1 the tap does nothing, at 3 it becomes 2.
				if (count>1) {
					count--;
					tv_present_number.setText(count+"");
				}
			}
		});
	}

	private void getdatas() {
		// The dialog is cancelled when the request succeeds or fails.
		dialog.show();
		StringRequest stringRequest = new StringRequest(Method.POST, url_present_details, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("dxx", "present_s=" + response);
				// Gson maps the reply to Present, and pinfo is pulled from its datas and kept in a
				// field.
				Present present = gson.fromJson(response, Present.class);
				PresentDatas datas = present.getDatas();
				pinfo = datas.getPinfo();
				webview_present.loadUrl(pinfo.getWap_info());
				getIamge(pinfo.getPgoods_image_max(),iamge_present_head);
				tv_present_text.setText(pinfo.getPgoods_name());
				// The points value gets the 分 suffix, so "200" shows as "200分".
				tv_present_price.setText(pinfo.getPgoods_points()+"分");
				tv_prensent_price_old.setText(pinfo.getPgoods_price());
				// setFlags replaces the paint's flags with strike-through only, which draws a line
				// through the original price.
				tv_prensent_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				
				dialog.cancel();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Logs the error message together with its stack trace under the "dxx" tag.
				Log.e("dxx", error.getMessage(), error);
				dialog.cancel();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				// The item id from the intent is the only form field sent.
				map.put("pgoods_id", pgoods_id);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(PresentActivity.this).add(stringRequest);
	}
	/**
	 * Loads the header image; on failure the view keeps whatever it already shows.
	 */
	private void getIamge(String url,final ImageView iamgeview){
		ImageRequest imgRequest = new ImageRequest(url, new Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bitmap) {
				iamgeview.setImageBitmap(bitmap);
			}
		}, 0, 0, Bitmap.Config.RGB_565, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		SingleRequestQueue.getRequestQueue(PresentActivity.this).add(imgRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true also deletes the WebView's cached files on disk, not just the in-memory
		// cache.
		webview_present.clearCache(true);
	}
}
