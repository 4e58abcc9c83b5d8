/*
 * Main tab host that swaps four fragments into one container and holds static state shared by
 * other screens. That state covers the base URL, order and payment fields read by getPayBean, and
 * the order address map that AddressActivity fills. On create it reads stored login data and
 * silently logs in again if a state was saved. Back presses return to the first tab, and a second
 * press within two seconds sends the user to the home screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.loginclass.Login;
import com.zenrilix.loginclass.Logindatas;
import com.zenrilix.myfragment.AllKindsFragment;
import com.zenrilix.myfragment.CCFirst;
import com.zenrilix.myfragment.MyFragment;
import com.zenrilix.myfragment.ShoppingCartFragment;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.zenrilix.zenrilix.bean.pay.PayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCActivity extends Activity {
	/**
	 * Base address that other screens append endpoint paths to.
	 */
	public	static	String url="http://shop-test.example/";
	public	static	String  sc_id,store_phone,zhifu_name,zhifu_order,zhifu_price,zhifu_details,offpay_hash,offpay_hash_batch,vat_hash,ifcart,order_type,
							teahouse_city_name,area_id,address_id,kinds_id,details_id;
	public	static	int	state_register,state_details,state_city,first_store,state_exchange_details,state_all_product;
	/**
	 * Recreated empty in each onCreate; AddressActivity fills keys such as area_id, address_id and
	 * mob_phone.
	 */
	public	static	Map<String,String>   map_dingdan_address;
	public	static  List<String>    imag_url,list_order;
	private	RadioGroup radioGroup;
	private	FragmentManager manager;
	private	RadioButton radioButton_1,radioButton_2,radioButton_3,radioButton_4;
	private	SharedPreferences	share;
	private	SharedPreferences.Editor editor;// 处理数据编辑
	/**
	 * login holds the stored "state" (-1 when absent); state_pager records the current tab, 1 to
	 * 4.
	 */
	private	int login,state_pager;
	private	long
	firstTime = 0;
	private	String  url_login,username,password;
	private	Gson	gson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cc);
		initialize();
	}
	private void initialize(){
		// getdata must run before findID, because findID uses login to decide whether to log in
		// again.
		getdata();
		findID();
		myclick();
		// Checking the first button fires the listener set in myclick, which loads CCFirst; this
		// is why init comes last.
		init();
	}
	private void findID(){
		radioGroup= (RadioGroup) findViewById(R.id.radioGroup);
		radioButton_1= (RadioButton) findViewById(R.id.radioButton_1);
		radioButton_2= (RadioButton) findViewById(R.id.radioButton_2);
		radioButton_3= (RadioButton) findViewById(R.id.radioButton_3);
		radioButton_4= (RadioButton) findViewById(R.id.radioButton_4);
		manager=getFragmentManager();
		gson=new Gson();
		url_login=url+"/app/index.php?act=login";
		if(login!=-1){
			postLogin();
		}
		map_dingdan_address= new HashMap<String,String>();
	}
	
	private	void  getdata(){
		share=getSharedPreferences("login", Activity.MODE_PRIVATE);
		login=share.getInt("state", -1);
		username=share.getString("number", "null");
		password=share.getString("password", "null");
		editor=share.edit();
	}
	private void init(){
		radioButton_1.setChecked(true);
	}
	
	private void myclick(){
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			FragmentTransaction ft;
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radioButton_3 has no case here; its own click listener does the login check and
				// the fragment swap.
				switch (checkedId) {
				case R.id.radioButton_1:
					state_pager=1;
					ft = manager.beginTransaction();
					ft.replace(R.id.frame_content, new CCFirst());
					ft.commit();
					break;
				case R.id.radioButton_2:
					state_pager=2;
					ft = manager.beginTransaction();
					ft.replace(R.id.frame_content, new AllKindsFragment());
					ft.commit();
					break;
				case R.id.radioButton_4:
					state_pager=4;
					ft = manager.beginTransaction();
					ft.replace(R.id.frame_content, new MyFragment());
					ft.commit();
					break;
				default:
					break;
				}	
			}
		});
		// the cart tab needs a logged-in user, otherwise open the login screen
		radioButton_3.setOnClickListener(new View.OnClickListener() {
			private	FragmentTransaction ft;
			@Override
			public void onClick(View v) {
				// Preferences are read again because the user may have logged in through
				// LoginActivity since onCreate.
				getdata();
				if(login!=-1){
					state_pager=3;
					radioButton_3.setChecked(true);
					ft = manager.beginTransaction();
					ft.replace(R.id.frame_content, new ShoppingCartFragment());
					ft.commit();
				} else {
					Intent intent=new Intent(CCActivity.this, LoginActivity.class);
					startActivity(intent);
					// Unchecks the cart button so it does not stay selected while no cart is
					// shown.
					radioButton_3.setChecked(false);
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		if(state_pager!=1){
			radioButton_1.setChecked(true);
		} else {
			long secondTime = System.currentTimeMillis();                    
			// Example: firstTime 0, press at 5000 ms gives 5000 > 2000, so a toast shows and
			// firstTime becomes 5000; a press at 6200 ms gives 1200, which launches the home
			// screen.
			if (secondTime - firstTime > 2000) {                                       
				Toast.makeText(this, "再按一次退出要玩购", Toast.LENGTH_SHORT).show();        
				firstTime = secondTime;                  
			} else {                                                 
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}    
		}
	}
	

	private void postLogin() {
		StringRequest stringRequest= new StringRequest(Request.Method.POST, url_login,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "response received");
						try {
							Login	login=gson.fromJson(s, Login.class);
							// On code "200" the key and member image are saved with state 1;
							// AddressActivity later reads this "key". A missing code throws, and
							// the exception path below clears everything.
							if (login.getCode().equals("200")) {
								Logindatas datas=login.getDatas();
								editor.putString("number", username);
								editor.putString("password", password);
								editor.putString("key",datas.getKey());
								editor.putString("member_img",datas.getMember_img());
								editor.putInt("state", 1);
								editor.commit();
							} else {
								Toast.makeText(CCActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Clearing the whole "login" file removes "state", so later checks see
							// -1 and treat the user as logged out.
							editor.clear();
							editor.commit();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("username", username);
				map.put("password", password);
				map.put("client", "android");
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}
	@Override
	protected void onResume() {
		// A state_back of 2 from StartActivity opens the fourth tab; resetting it to 0 makes this
		// happen only once.
		if (StartActivity.state_back == 2) {
			radioButton_4.setChecked(true);
		}
		StartActivity.state_back = 0; // 初始化状态
		super.onResume();
	}

	/**
	 * 支付页面读取的支付信息
	 */
	public static PayBean getPayBean() {
		// Copies the current static payment fields at call time; later changes to them do not
		// affect the returned bean.
		PayBean payBean = new PayBean();
		payBean.setOrder_type(order_type);
		payBean.setDetails_id(details_id);
		payBean.setZhifu_price(zhifu_price);
		payBean.setZhifu_name(zhifu_name);
		payBean.setZhifu_details(zhifu_details);
		payBean.setZhifu_order(zhifu_order);
		return payBean;
	}
}
