/*
 * Shows the comment list for the product whose id is in the static CCActivity.details_id.
 * postCommon POSTs that id to the goods_common endpoint, parses the reply with Gson and hands the
 * resulting list to ProductPinglunAdapter. The back button closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.commonclass.Common;
import com.zenrilix.commonclass.CommonDatas;
import com.zenrilix.myadapter.ProductPinglunAdapter;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 评论
 */
public class CommonActivity extends Activity {
	private ListView lv_product_pingjia;
	private Gson gson;
	private RelativeLayout rlay_common_back;
	private String url_common;
	/**
	 * Null until the response arrives; the adapter is created only after it is set.
	 */
	private List<CommonDatas> datas_common;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_product_pinglun);
		initialize();
	}
	private void initialize(){
		findID();
		postCommon();
		myclick();
	}
	private void findID(){
		lv_product_pingjia = (ListView) findViewById(R.id.lv_product_pingjia);
		rlay_common_back = (RelativeLayout) findViewById(R.id.rlay_common_back);
		gson = new Gson();
		url_common = CCActivity.url + "/app/index.php?act=goods&op=goods_common";
	}
	private void myadapter(){
		ProductPinglunAdapter adapter_pinglun = new ProductPinglunAdapter(this, datas_common, SingleRequestQueue.getRequestQueue(this));
		lv_product_pingjia.setAdapter(adapter_pinglun);
	}
	private void myclick(){
		rlay_common_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void postCommon(){
		StringRequest strRequest = new StringRequest(Method.POST, url_common, new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				// The reply must parse as Common, whose datas field is the comment list. On a
				// network error nothing happens, and the list gets no adapter.
				Common common = gson.fromJson(s, Common.class);
				datas_common = common.getDatas();
				myadapter();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Reads the product id when the request body is built, not when the request is
				// created.
				map.put("goods_id", CCActivity.details_id);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(strRequest);
	}
}
