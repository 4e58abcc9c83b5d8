/*
 * Loads the area list for the address form. A single POST with no form fields fetches a nested map
 * of groups, each holding a map of entries. The reply is flattened into a list of group keys and a
 * parallel list of entry maps. These, together with the URL, Gson, request queue and login key,
 * are passed to a new AddressCityAdapter. The list stays empty until that reply arrives.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.City;
import com.zenrilix.zenrilix.adapter.address.CityAreaList;
import com.zenrilix.myadapter.AddressCityAdapter;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAddressCityActivity extends Activity {
	private ListView lv_new_address_city;
	private Gson gson;
	private String url_city,login_key;
	/**
	 * Group keys; list_city at the same index holds that group's entries, and both follow the
	 * map's iteration order.
	 */
	private List<String> list_sheng;
	private RelativeLayout rlay_address_select_back;
	private List<List<Map<String,String>>> list_city;
	private SharedPreferences share;
	private AddressCityAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_new_address_city);
		initialize();
	}
	private void initialize(){
		findID();
		getCity();
		myclick();
	}
	private void findID() {
		lv_new_address_city = (ListView)findViewById(R.id.lv_new_address_city);
		rlay_address_select_back = (RelativeLayout)findViewById(R.id.rlay_address_select_back);
		gson = new Gson();
		url_city = CCActivity.url + "/app/index.php?act=index&op=area_hclist";
		share = getSharedPreferences("login", MODE_PRIVATE);
		login_key = share.getString("key", "");
	}
	private void myadapter() {
		adapter = new AddressCityAdapter(this, list_sheng, list_city, url_city, gson, SingleRequestQueue.getRequestQueue(this), login_key);
		lv_new_address_city.setAdapter(adapter);
	}
	private void myclick() {
		rlay_address_select_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void getCity() {
		StringRequest stringRequest = new StringRequest(Method.POST, url_city,
				new Listener<String>() {
					@Override
					public void onResponse(String s) {
						City city = gson.fromJson(s, City.class);
						CityAreaList datas = city.getDatas();
						Map<String, Map<String,Map<String,String>>> area_list = datas.getArea_list();
						// Both lists are rebuilt from scratch on each reply, e.g. {"A": {"x": mx,
						// "y": my}} gives ["A"] and [[mx, my]].
						list_sheng = new ArrayList<String>();
						list_city = new ArrayList<List<Map<String,String>>>();
						for(Map.Entry<String, Map<String,Map<String,String>>> entry : area_list.entrySet()) {
						    String key = entry.getKey();
						    list_sheng.add(key);
						    List<Map<String,String>> list0 = new ArrayList<Map<String,String>>();
							// Looking up key0 in area_list.get(key) yields the same map as
							// entry0.getValue().
							for(Map.Entry<String, Map<String,String>> entry0 :area_list.get(key).entrySet()){
								String key0 = entry0.getKey();
								Map<String,String> map_c = area_list.get(key).get(key0);
								list0.add(map_c);
							}
							list_city.add(list0);
						}
						// The adapter is created only here, after both lists are complete.
						myadapter();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// A failed request is only logged, and the list remains without an
						// adapter.
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The request goes out as a POST with an empty form body.
				Map<String, String> map = new HashMap<String, String>();	
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
}
