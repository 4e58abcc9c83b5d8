/*
 * Shows a city picker. It has a province index list on the left and a grouped city list, including
 * a hot-city section and a current-location section. getCity POSTs to the area endpoint, flattens
 * the nested province→city map into two parallel lists, and then builds both adapters. Tapping an
 * index row scrolls the city list to the matching group. The search field and the index list are
 * public statics, so other classes can reach them.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.City;
import com.zenrilix.zenrilix.adapter.address.CityAreaList;
import com.zenrilix.myadapter.CityAdapter;
import com.zenrilix.myadapter.CityIndexAdapter;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/*
 * 城市切换
 */
public class CityActivity extends Activity {
	private RelativeLayout rlay_city_X;
	private ListView lv_city;
	public static ListView lv_city_first;
	private SharedPreferences share;
	private String login_key,url_city;
	/**
	 * list_sheng holds province keys; list_hot and list_dingwei hold the hot-city and
	 * current-location entries.
	 */
	private List<String> list_sheng,list_hot,list_dingwei;
	/**
	 * list_city.get(i) holds the city maps of the province at list_sheng.get(i); the two lists are
	 * filled in the same loop so their indexes line up.
	 */
	private List<List<Map<String, String>>> list_city;
	private CityAdapter adapter_city;
	private Gson gson;
	public static EditText et_city_jiansuo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_city);
		initialize();
	}
	private void initialize(){
		findID();
		getCity();
		// Volley delivers responses on the main thread after onCreate returns, so list_hot is
		// filled before onResponse uses it in myadapter.
		gethotcity();
		myclick();
	}
	private void gethotcity(){
		list_hot = new ArrayList<String>();
		// Only one hard-coded hot city is listed.
		list_hot.add("成都");
		
	}
	
	private void findID(){
		rlay_city_X = (RelativeLayout) findViewById(R.id.rlay_city_X);
		lv_city = (ListView) findViewById(R.id.lv_city);
		lv_city_first = (ListView) findViewById(R.id.lv_city_first); 
		et_city_jiansuo = (EditText) findViewById(R.id.et_city_jiansuo);
		gson = new Gson();
		url_city =  CCActivity.url+"/app/index.php?act=index&op=area_hclist";
		share = getSharedPreferences("login",MODE_PRIVATE);
		login_key = share.getString("key", "");
		list_dingwei = new ArrayList<String>();
		// The current-location entry is read from TeaHouseActivity's static city_name when this
		// screen opens.
		list_dingwei.add(TeaHouseActivity.city_name);
	}
	private void myadapter(){
		CityIndexAdapter adapter_index = new CityIndexAdapter(this, list_sheng);
		lv_city_first.setAdapter(adapter_index);
		// The city adapter also gets the URL, Gson, the shared queue and the login key, so it can
		// make requests of its own.
		adapter_city = new CityAdapter(this, list_sheng, list_hot, list_dingwei, list_city,url_city,gson,SingleRequestQueue.getRequestQueue(this),login_key);
		lv_city.setAdapter(adapter_city);
	}

	private void myclick(){
		rlay_city_X.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_city_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Scrolls to the index position plus one, e.g. tapping index row 0 selects row 1
				// of lv_city.
				lv_city.setSelection(position+1);
			}
		});
	}
	private void getCity(){
		StringRequest stringRequest = new StringRequest(
				Method.POST, url_city,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "city_s="+ s);
						City city_json = gson.fromJson(s, City.class);
						CityAreaList city_list = city_json.getDatas();
						Map<String, Map<String, Map<String, String>>> area_list_map = city_list.getArea_list();
						list_sheng = new ArrayList<String>();
						list_city = new ArrayList<List<Map<String, String>>>();
						// Each province key becomes one group, and provinces keep the order in
						// which the parsed map iterates.
						for (Entry<String, Map<String, Map<String, String>>> entry : area_list_map.entrySet()) {
							String key = entry.getKey();
							list_sheng.add(key);
							List<Map<String, String>> list_city_map = new ArrayList<Map<String, String>>();
							// The inner map goes from a city key to that city's field map; only
							// the field maps are kept, and the city keys are dropped.
							Set<Entry<String, Map<String, String>>> zhaopin_city = area_list_map.get(key).entrySet();
							for (Entry<String, Map<String, String>> city_entry : zhaopin_city) {
								String city_key = city_entry.getKey();
								Map<String, String> city_map = area_list_map.get(key).get(city_key);
								list_city_map.add(city_map);
							}
							list_city.add(list_city_map);
						}
						myadapter();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// The area request sends no form parameters.
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		// Uses the app-wide queue from SingleRequestQueue instead of a queue created per activity.
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
}
