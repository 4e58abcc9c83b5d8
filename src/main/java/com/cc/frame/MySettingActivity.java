/*
 * Shows and edits the logged-in member's profile. On create, and again on every resume, it reads
 * the stored login key and posts it to the user-info endpoint. The JSON reply fills the avatar,
 * nickname, sex and phone, and the save button is enabled only when that fetch succeeds. Tapping
 * the sex field opens a dialog whose three choices write a label into the field. On save, getsex
 * turns the label back into a code and change posts the edit, closing the screen when the reply
 * code is "200". The password row sets CCActivity.state_register to 3 and opens LoginActivity.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myview.SexDialog;
import com.zenrilix.zenrilix.bean.userinfo.Personal;
import com.zenrilix.zenrilix.bean.userinfo.PersonalDatas;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MySettingActivity extends Activity {
	private RelativeLayout rlay_my_setting_cancel,rlay_my_setting_save;
	private ImageView image_my_setting;
	private EditText et_my_setting_name;
	private TextView et_my_setting_sex,tv_my_setting_phone,tv_my_setting_password;
	/**
	 * Sex code sent on save; getsex sets it just before change queues the request, so getParams
	 * finds "1", "2" or "3" here.
	 */
	private String mysex;
	private TextView tv_man,tv_woman,tv_unknow;
	/**
	 * login_key is read from the "login" preferences under "key"; when absent it holds the literal
	 * text "null", not a Java null.
	 */
	private String login_key,username;
	private SharedPreferences share;
	private int state_login;
	private Gson gson;
	private String url_detais,url_change;
	/**
	 * The member object from the latest successful details reply; only getdetails assigns it.
	 */
	private PersonalMemberInfo memberInfo;
	private SexDialog sexDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_setting);
		initialize();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs the full setup again, so views are looked up, dialog and listeners rebuilt and the
		// profile re-fetched whenever the screen returns to the front, for example after coming
		// back from LoginActivity.
		initialize();
	}
	private void initialize(){
		// findID must come first: getdetails and myclick use the views, URLs, Gson and key it
		// assigns.
		findID();
		getdetails();
		myclick();
	}
	private void findID() {
		rlay_my_setting_cancel = (RelativeLayout)findViewById(R.id.rlay_my_setting_cancel);
		rlay_my_setting_save = (RelativeLayout)findViewById(R.id.rlay_my_setting_save);
		image_my_setting = (ImageView)findViewById(R.id.image_my_setting);
		et_my_setting_name = (EditText)findViewById(R.id.et_my_setting_name);
		et_my_setting_sex = (TextView)findViewById(R.id.et_my_setting_sex);
		tv_my_setting_phone = (TextView)findViewById(R.id.tv_my_setting_phone);
		tv_my_setting_password = (TextView)findViewById(R.id.tv_my_setting_password);
		gson = new Gson();
		// Both endpoints are built from the shared CCActivity.url prefix and differ only in the op
		// parameter.
		url_detais = CCActivity.url + "/app/index.php?act=member_index&op=user_info";
		url_change = CCActivity.url + "/app/index.php?act=member_index&op=eidt_user";
		share = getSharedPreferences("login", MODE_PRIVATE);
		state_login = share.getInt("state", -1);
		username = share.getString("number", "null");
		login_key = share.getString("key", "null");
		sexDialog = new SexDialog(MySettingActivity.this);
		
	}
	private void myclick() {
		rlay_my_setting_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlay_my_setting_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// getsex must run before change so that mysex matches the label currently shown
				// when the request body is built.
				getsex();
				change();
			}
		});
		tv_my_setting_password.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i("dxx","aeqwr");
				CCActivity.state_register= 3;
				Intent intent = new Intent(MySettingActivity.this,LoginActivity.class);
				startActivity(intent);
			}
		});
		et_my_setting_sex.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sexDialog.show();
		          // The option views are looked up after show() on every tap, and their listeners
		          // are set again each time.
		          tv_man = (TextView) sexDialog.findViewById(R.id.tv_man);
		          tv_woman = (TextView) sexDialog.findViewById(R.id.tv_woman);
		          tv_unknow = (TextView) sexDialog.findViewById(R.id.tv_unknow);
		          tv_man.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each option only writes its label and closes the dialog; nothing is sent
						// until save, when getsex maps the label to a code.
						et_my_setting_sex.setText("男");
						sexDialog.cancel();
					}
				});
		          tv_woman.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							et_my_setting_sex.setText("女");
							sexDialog.cancel();
						}
					});
		          tv_unknow.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							et_my_setting_sex.setText("保密");
							sexDialog.cancel();
						}
					});
			}
		});
	}
	private void getdetails() {
		StringRequest stringRequest = new StringRequest(Method.POST, url_detais,
				new Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx","details_s=" + s);
						// The reply is read as Personal, then datas, then member_info, and every
						// field shown below comes from that one object.
						Personal per = gson.fromJson(s, Personal.class);
						PersonalDatas datas = per.getDatas();
						memberInfo = datas.getMember_info();
						getIamge(memberInfo.getAvator(),image_my_setting);
						et_my_setting_name.setText(memberInfo.getMember_nickname());
						String sex;
						// Server sex codes map to labels: "1" gives 男, "2" gives 女, and any other
						// value, e.g. "0" or "3", gives 保密.
						if(memberInfo.getMember_sex().equals("1")){
							sex = "男";
						}else if(memberInfo.getMember_sex().equals("2")){
							sex = "女";
						}else{
							sex = "保密";
						}
						et_my_setting_sex.setText(sex);
						tv_my_setting_phone.setText(memberInfo.getMember_mobile());
						// A successful load turns saving on, so an edit is only posted after the
						// form has been filled from the server.
						rlay_my_setting_save.setEnabled(true);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// A failed load turns saving off and leaves the fields as they were.
						rlay_my_setting_save.setEnabled(false);
						Toast.makeText(MySettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// The details request carries only the login key.
				map.put("key", login_key);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	private void getIamge(String url, final ImageView iamgeview) {
		// Volley treats max width and height of 0 as no scaling, and RGB_565 decodes at two bytes
		// per pixel without alpha; a failed image load leaves the current picture unchanged.
		ImageRequest imgRequest = new ImageRequest(url,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap arg0) {
						iamgeview.setImageBitmap(arg0);
					}
				}, 0, 0, Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		SingleRequestQueue.getRequestQueue(this).add(imgRequest);
	}
	private void change() {
		StringRequest stringRequest = new StringRequest(Method.POST, url_change,
				new Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx","change_s=" + s);
						// The reply is parsed as DelAddress: code "200" shows the server's msg and
						// closes the screen, and any other code shows the failure toast and stays
						// open. A network error runs the empty listener below and shows nothing.
						DelAddress del_address = gson.fromJson(s, DelAddress.class);
						DelAddressDatas datas = del_address.getDatas();
						if(del_address.getCode().equals("200")){
							Toast.makeText(MySettingActivity.this, datas.getMsg(), Toast.LENGTH_SHORT).show();
							finish();
						}else{
							Toast.makeText(MySettingActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				// getParams reads the views when Volley builds the body, so it sends what is on
				// screen then. The phone comes from a TextView that getdetails filled, so it goes
				// back as loaded.
				map.put("member_nickname", et_my_setting_name.getText().toString());
				map.put("member_sex", mysex);
				map.put("member_mobile",tv_my_setting_phone.getText().toString());
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	private void getsex() {
		// Reverses the label mapping: 男 gives "1", 女 gives "2", anything else "3". A member loaded
		// with code "0" shows 保密 and is saved back as "3".
		String str = et_my_setting_sex.getText().toString();
		if(str.equals("男")){
			mysex = "1";
		}else if(str.equals("女")){
			mysex = "2";
		}else{
			mysex = "3";
		}
	}
}
