/*
 * Form for adding an address or editing an existing one, steered by static state in
 * AddressActivity. When state_click_pos is 2, the form and the area ids are pre-filled from the
 * entry at click_pos in AddressActivity.list. The area button opens NewAddressCityActivity, and
 * onResume shows any text placed in the static location field. Finish validates the four fields,
 * then posts them with the login key and the three ids from the static map_address to the add
 * endpoint (state 1) or the edit endpoint (state 2); any response closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.tool.SingleRequestQueue;

import java.util.HashMap;
import java.util.Map;

public class NewAddressActivity extends Activity {
	private RelativeLayout rlay_address_title_back;
	private RelativeLayout rlay_new_address_finish;
	/**
	 * Static, and reassigned to this instance's button in each findID.
	 */
	public static Button btn_new_address_location;
	private EditText et_new_address_name;
	private EditText et_new_address_phone;
	private EditText et_new_address_address;
	/**
	 * A non-empty value is copied onto the area button at the next onResume and then reset to
	 * empty.
	 */
	public static String location = "";
	private String login_key,true_name,area_info,address,mob_phone,url_change,url_add;
	private SharedPreferences share;
	/**
	 * Static map of area_id, city_id and province_id that outlives this activity; no code here
	 * clears it, so its entries stay until overwritten.
	 */
	public static Map<String, String> map_address = new HashMap<String, String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_new_address);
		initialize();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Only a pick replaces the area text. Clearing location afterwards stops a pick from being
		// applied twice.
		if (!location.equals("")) {
			btn_new_address_location.setText(location);
		}
		location = "";
	}
	private void initialize(){
		findID();
		// Edit mode only: both steps read AddressActivity.list at click_pos, so that index must
		// point at the entry being edited.
		if(AddressActivity.state_click_pos == 2){
			initstate();
			addmap();
		}
		mycllcik();
	}
	private void findID() {
		rlay_address_title_back = (RelativeLayout)findViewById(R.id.rlay_address_title_back);
		rlay_new_address_finish = (RelativeLayout)findViewById(R.id.rlay_new_address_finish);
		et_new_address_name = (EditText)findViewById(R.id.et_new_address_name);
		et_new_address_phone = (EditText)findViewById(R.id.et_new_address_phone);
		et_new_address_address = (EditText)findViewById(R.id.et_new_address_address);
		btn_new_address_location = (Button)findViewById(R.id.btn_new_address_location);
		url_change = CCActivity.url + "/app/index.php?act=member_address&op=address_edit";
		url_add = CCActivity.url + "/app/index.php?act=member_address&op=address_add";
		share = getSharedPreferences("login", MODE_PRIVATE);
		// Unlike the profile screen, a missing key defaults to an empty string here.
		login_key = share.getString("key", "");
		Log.i("dxx","map_address_0=" + map_address);
	}
	private void initstate() {
		et_new_address_name.setText(AddressActivity.list.get(AddressActivity.click_pos).getTrue_name());
		et_new_address_phone.setText(AddressActivity.list.get(AddressActivity.click_pos).getMob_phone());
		et_new_address_address.setText(AddressActivity.list.get(AddressActivity.click_pos).getAddress());
		btn_new_address_location.setText(AddressActivity.list.get(AddressActivity.click_pos).getArea_info());
	}
	private void addmap() {
		// Copying the saved ids means an edit without a new area pick resends the entry's existing
		// ids.
		map_address.put("area_id",AddressActivity.list.get(AddressActivity.click_pos).getArea_id());
		map_address.put("city_id",AddressActivity.list.get(AddressActivity.click_pos).getCity_id());
		map_address.put("province_id",AddressActivity.list.get(AddressActivity.click_pos).getProvince_id());
	}
	private void mycllcik() {
		rlay_address_title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_new_address_location.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewAddressActivity.this,NewAddressCityActivity.class);
				startActivity(intent);
			}
		});
		rlay_new_address_finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("dxx","" + AddressActivity.state_click_pos);
				Log.i("dxx","map_address_1=" + map_address);
				getdata();
				// All four texts must be non-empty; area_info is the button text, so an edit keeps
				// its pre-filled area. The phone check counts characters only: "1380013800" (10
				// characters) is rejected, and any 11 characters pass.
				if(true_name.equals("")||area_info.equals("")||address.equals("")||mob_phone.equals("")){
					Toast.makeText(NewAddressActivity.this, "请填入完整信息", Toast.LENGTH_SHORT).show();
				}else if(mob_phone.length() != 11){
					Toast.makeText(NewAddressActivity.this, "请填入正确的手机号码", Toast.LENGTH_SHORT).show();
				}else{
					// Only states 1 and 2 send a request; any other value passes validation and
					// does nothing.
					if(AddressActivity.state_click_pos == 1){
						addaddress();
					}else if(AddressActivity.state_click_pos == 2){
						editaddress();
					}
					// finish() runs when the request gets a response; a failed request shows a
					// message and keeps the form open. The response body is only logged.
				}
			}
		});
	}
	private void getdata() {
		// Snapshot of the form used by validation and by addaddress's parameters.
		true_name = et_new_address_name.getText().toString();
		area_info = btn_new_address_location.getText().toString();
		address = et_new_address_address.getText().toString();
		mob_phone = et_new_address_phone.getText().toString();
	}
	private void editaddress() {
		StringRequest stringRequest = new StringRequest(Method.POST, url_change,
				new Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx","address_change_s=" + s);
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(NewAddressActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				// Unlike add, edit reads the views again when the body is built and takes
				// address_id from the selected list entry.
				map.put("address_id",AddressActivity.list.get(AddressActivity.click_pos).getAddress_id());
				map.put("true_name",et_new_address_name.getText().toString());
				map.put("area_info",btn_new_address_location.getText().toString());
				map.put("address",et_new_address_address.getText().toString());
				map.put("mob_phone",et_new_address_phone.getText().toString());
				map.put("area_id",map_address.get("area_id"));
				map.put("city_id",map_address.get("city_id"));
				map.put("province_id",map_address.get("province_id"));
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	private void addaddress() {
		StringRequest stringRequest = new StringRequest(Method.POST, url_add,
				new Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx","add_address_s=" + s);
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Toast.makeText(NewAddressActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				// Add sends the values captured by getdata at click time, together with the
				// current ids in map_address.
				map.put("true_name",true_name);
				map.put("area_info",area_info);
				map.put("address",address);
				map.put("mob_phone",mob_phone);
				map.put("area_id",map_address.get("area_id"));
				map.put("city_id",map_address.get("city_id"));
				map.put("province_id",map_address.get("province_id"));
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
}
