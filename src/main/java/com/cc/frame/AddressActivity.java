/*
 * Screen that lists the member's saved addresses and lets one be picked for an order. Each
 * onResume finds the views, reads the login key from the "login" preferences and attaches the
 * click handlers. It then POSTs the key to the address-list endpoint and binds the parsed list to
 * an AddressAdapter. The list is kept in a static field so the adapter and the back handler share
 * it. Leaving through the title-back area copies the selected row into
 * CCActivity.map_dingdan_address.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.addressclass.Address;
import com.zenrilix.addressclass.AddressDatas;
import com.zenrilix.addressclass.AddressList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.AddressAdapter;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends Activity {
	private	RelativeLayout  rlay_address_title_back,rlay_address_down;
	private	String  url_address;
	private	Gson gson;
	private	String  login_key;
	private	SharedPreferences share;
	/**
	 * Set to 1 just before NewAddressActivity is opened from this screen; kept static so other
	 * screens can read it.
	 */
	public	static	int	state_click_pos;
	public	static	int	click_pos;
	
	private ListView	lv_address;
	/**
	 * Replaced on every successful response; its indexes line up with AddressAdapter.isSelect.
	 */
	public	static  List<AddressList>   list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting_address);
	}
	@Override
	protected void onResume() {
		// Runs on every resume, not once, so the list is fetched again after returning from
		// NewAddressActivity and new addresses show up.
		initialize();
		super.onResume();
	}
	private void initialize(){
		findID();
		myclick();
		postAddress();
	}
	private void findID(){
		lv_address= (ListView) findViewById(R.id.lv_address);
		rlay_address_title_back= (RelativeLayout) findViewById(R.id.rlay_address_title_back);
		rlay_address_down= (RelativeLayout) findViewById(R.id.rlay_address_down);
		share=getSharedPreferences("login", Activity.MODE_PRIVATE);
		// An empty string is used when no key was stored; it is still sent as the "key" parameter.
		login_key=share.getString("key", "");
		gson=new Gson();
		url_address=CCActivity.url+"/app/index.php?act=member_address&op=address_list";
	}
	private void myadapter(){
		AddressAdapter    adapter=new AddressAdapter(this,list,SingleRequestQueue.getRequestQueue(this),login_key,gson);
		lv_address.setAdapter(adapter);
	}
	private void myclick(){
		rlay_address_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() does not stop this method, so the copy loop below still runs before the
				// screen closes.
				finish();
				// copy the selected address into the order address map
				for(int i=0;i<AddressAdapter.isSelect.size();i++){
					// If several rows are flagged, the last one overwrites the map; if none is
					// flagged, the map keeps its previous values.
					if(AddressAdapter.isSelect.get(i)){
						CCActivity.map_dingdan_address.put("area_id", list.get(i).getArea_id());
						CCActivity.map_dingdan_address.put("address_id", list.get(i).getAddress_id());
						CCActivity.map_dingdan_address.put("city_id", list.get(i).getCity_id());
						CCActivity.map_dingdan_address.put("area_info", list.get(i).getArea_info());
						CCActivity.map_dingdan_address.put("address", list.get(i).getAddress());
						CCActivity.map_dingdan_address.put("mob_phone", list.get(i).getMob_phone());
						CCActivity.map_dingdan_address.put("name", list.get(i).getTrue_name());
					}
				}
				
			}
		});
		rlay_address_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				state_click_pos=1;
				Intent intent=new Intent(AddressActivity.this,NewAddressActivity.class);
				startActivity(intent);
			}
		});
	}
	private void	postAddress(){
		StringRequest	stringRequest=new StringRequest(Request.Method.POST, url_address,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// The response is parsed as Address, whose datas hold the address_list; a
						// new adapter is then built over the fresh list.
						Address list1=gson.fromJson(s, Address.class);
						AddressDatas datas=list1.getDatas();
						list=datas.getAddress_list();
						myadapter();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);		
					}
				}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> map =new HashMap<String, String>();
				// The saved login key is the only form field, and the server resolves the member
				// from it.
				map.put("key", login_key);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
}
