/*
 * Shows the order form for a gift bought with points, and places the order. On creation it reads
 * the goods id and count from the intent bundle. It posts them with the saved login key to the
 * addcart endpoint to fill in the goods name, points and picture, and also queues a request for
 * the member's address list to preselect the first address. Each resume applies any address held
 * in CCActivity.map_dingdan_address, so a choice made in AddressActivity replaces the preselected
 * one. The plus and minus buttons change the quantity field, and confirm posts quantity,
 * address_id and key to the buy_now endpoint, opening ExchangeDetailsActivity on success.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.addressclass.Address;
import com.zenrilix.addressclass.AddressDatas;
import com.zenrilix.addressclass.AddressList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.exchangeclass.Exchange1;
import com.zenrilix.exchangeclass.Exchange1Datas;
import com.zenrilix.exchangeclass.Exchange1OrderList;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsg;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsgDatas;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresentDingdanActivity extends Activity {

	private RelativeLayout rlay_present_dingdan_back, rlay_present_diangdan_address;
	private SharedPreferences share;
	private String login_key; // 用户key值
	private String city_id, area_id;
	/**
	 * Starts from the bundle value and is changed only by the plus and minus buttons; both order
	 * requests read it when they build their parameters.
	 */
	private int quantity;//数量
	/**
	 * Stays null until postAddress finds an address or init copies one from
	 * CCActivity.map_dingdan_address.
	 */
	private String address_id;//地址ID
	private ImageView image_present_dingdan;
	private RelativeLayout rlay_present_dingdan_jia, rlay_present_dingdan_jian,
			rlay_present_dingdan_ok;
	private TextView tv_present_dingdan_number, tv_present_dingdan_price,
			tv_present_dingdan_address, tv_present_dingdan_name,
			tv_present_address_name, tv_present_address_phone_number;

	private String url_present_order1, url_present_order2;
	private String url_address;// 获取地址的URL
	private MyProgressDialog dialog; // 加载对话框
	private Gson gson;
	private String pgoods_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_present_dingdan);
		// Expects the caller to put a bundle under the key "bundle"; without it b is null and the
		// next line throws. If quantity is missing, getInt returns 0.
		Bundle b = getIntent().getBundleExtra("bundle");
		pgoods_id = b.getString("pgoods_id");
		quantity = b.getInt("quantity");
		initialze();
	}

	/**
	 * findID must run first, because it creates the dialog that put1 shows and builds the URLs and
	 * login key that both requests use. The requests are only queued here, so their replies arrive
	 * after onResume has already run once.
	 */
	private void initialze() {
		findID();
		put1();
		postAddress();
		myclick();
	}

	@Override
	protected void onResume() {
		// finish only schedules the close, so init and super.onResume still run in this call when
		// state_back is 2.
		if(StartActivity.state_back ==2){
			finish();
		}
		init();
		super.onResume();
	}
	
	

	/**
	 * Copies the last picked address into the views and fields and mirrors its id into
	 * CCActivity.address_id. An empty map leaves everything as postAddress set it.
	 */
	private void init() {
		if(CCActivity.map_dingdan_address.size() !=0){
			tv_present_address_name.setText(CCActivity.map_dingdan_address
					.get("name"));
			// Area text and street are joined with no separator between them.
			tv_present_dingdan_address.setText(CCActivity.map_dingdan_address
					.get("area_info")
					+ CCActivity.map_dingdan_address.get("address"));
			tv_present_address_phone_number.setText(CCActivity.map_dingdan_address
					.get("mob_phone"));
			city_id = CCActivity.map_dingdan_address.get("city_id");
			area_id = CCActivity.map_dingdan_address.get("area_id");
			address_id = CCActivity.address_id = CCActivity.map_dingdan_address.get("address_id");
		}
	}

	private void findID() {
		rlay_present_dingdan_back = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_back);
		rlay_present_diangdan_address = (RelativeLayout) findViewById(R.id.rlay_present_diangdan_address);
		rlay_present_dingdan_jian = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_jian);
		rlay_present_dingdan_jia = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_jia);
		rlay_present_dingdan_ok = (RelativeLayout) findViewById(R.id.rlay_present_dingdan_ok);
		tv_present_dingdan_address = (TextView) findViewById(R.id.tv_present_dingdan_address);
		tv_present_address_name = (TextView) findViewById(R.id.tv_present_address_name);
		tv_present_address_phone_number = (TextView) findViewById(R.id.tv_present_address_phone_number);
		tv_present_dingdan_name = (TextView) findViewById(R.id.tv_present_dingdan_name);
		tv_present_dingdan_price = (TextView) findViewById(R.id.tv_present_dingdan_price);
		tv_present_dingdan_number = (TextView) findViewById(R.id.tv_present_dingdan_number);
		image_present_dingdan = (ImageView) findViewById(R.id.image_present_dingdan);
		gson = new Gson();
		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		// Without a saved login the key is an empty string, and that empty key is still sent with
		// every request.
		login_key = share.getString("key", "");
		url_present_order1 = CCActivity.url
				+ "/app/index.php?act=pbuy&op=addcart";
		url_address = CCActivity.url
				+ "/app/index.php?act=member_address&op=address_list";
		url_present_order2 = CCActivity.url
				+ "/app/index.php?act=pbuy&op=buy_now";
		// Shows the incoming count before any request returns, e.g. quantity 2 shows "2".
		tv_present_dingdan_number.setText(quantity + "");
		dialog = new MyProgressDialog(PresentDingdanActivity.this);
	}

	private void myclick() {
		rlay_present_dingdan_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlay_present_diangdan_address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PresentDingdanActivity.this,
						AddressActivity.class);
				startActivity(intent);
			}
		});
		rlay_present_dingdan_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set on every tap, even when address_id is null and no order is sent.
				CCActivity.state_exchange_details=1;
				// With no address_id, the click sends nothing and gives no message.
				if (address_id != null) {
					put2();
				}
			}
		});
		rlay_present_dingdan_jian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The count goes down to 1, as on the goods page.
				if (quantity > 1) {
					quantity--;
					tv_present_dingdan_number.setText(quantity + "");
				}
			}
		});
		rlay_present_dingdan_jia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No upper bound is checked before incrementing.
				quantity++;
				tv_present_dingdan_number.setText(quantity + "");
			}
		});
	}

	/**
	 * Posts the goods id, current count and key to the addcart URL while the dialog is shown. A
	 * "200" code fills in the picture, name and points; any other code shows the server's error
	 * text and closes the screen.
	 */
	private void put1() {
		dialog.show();
		StringRequest stringRequest = new StringRequest(Method.POST,
				url_present_order1, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("dxx", "present_order1_s=" + response);
						Exchange1 exchange1 = gson.fromJson(response,
								Exchange1.class);
						Exchange1Datas datas = exchange1.getDatas();
						if (exchange1.getCode().equals("200")) {
							Exchange1OrderList olist = datas.getOrder_list();
							getIamge(olist.getPgoods_image(),
									image_present_dingdan);
							tv_present_dingdan_name.setText(olist
									.getPgoods_name());
							tv_present_dingdan_price.setText(olist
									.getPgoods_points());
						} else {
							Toast.makeText(PresentDingdanActivity.this,
									datas.getError(), Toast.LENGTH_SHORT).show();
							// finish only schedules the close, so the dialog.cancel below still
							// runs on this path.
							finish();
						}
						// On a network error the error listener cancels the dialog and closes the
						// screen instead.
						dialog.cancel();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);
						dialog.cancel();
						Toast.makeText(PresentDingdanActivity.this,
								"网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						finish();
					}
				}) {
			// Volley calls getParams when it builds the request body, so quantity and the key are
			// read at send time rather than when the request object is created.
			protected Map<String, String> getParams()
					throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pgoods_id", pgoods_id);
				map.put("quantity", quantity + "");
				map.put("key", login_key);
				return map;
			};
		};
		SingleRequestQueue.getRequestQueue(PresentDingdanActivity.this).add(
				stringRequest);
	}

	/**
	 * Preselects the first address in the member's list. A failure is only logged, leaving
	 * address_id null so the confirm button stays inert.
	 */
	private void postAddress() {
		StringRequest stringRequest = new StringRequest(Method.POST,
				url_address, new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Address address = gson.fromJson(s, Address.class);
						AddressDatas datas = address.getDatas();
						List<AddressList> list = datas.getAddress_list();
						// 没有收货地址时保持为空
						if (list == null || list.isEmpty()) {
							return;
						}
						// Only the first entry is used. For example, with three saved addresses,
						// list.get(0) supplies the id, name, area plus street, and phone.
						address_id = list.get(0).getAddress_id();
						tv_present_address_name.setText(list.get(0)
								.getTrue_name());
						tv_present_dingdan_address.setText(list.get(0)
								.getArea_info() + list.get(0).getAddress());
						tv_present_address_phone_number.setText(list.get(0)
								.getMob_phone());

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);
					}
				}) {
			protected Map<String, String> getParams()
					throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				return map;
			};
		};
		SingleRequestQueue.getRequestQueue(PresentDingdanActivity.this).add(
				stringRequest);
	}

	/**
	 * Sends no goods id, only the current count, address id and key. The count may differ from the
	 * one put1 sent: open with 2 and tap plus once, and put1 sent "2" while this sends "3". Unlike
	 * put1, it shows no dialog and keeps the screen open on failure.
	 */
	private void put2() {
		StringRequest stringRequest = new StringRequest(Method.POST,
				url_present_order2, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("dxx", "present_order2_s=" + response);
						PresentMsg pmsg = gson.fromJson(response,
								PresentMsg.class);
						PresentMsgDatas datas = pmsg.getDatas();
						if (pmsg.getCode().equals("200")) {
							// The screen is not finished here, so it stays on the back stack under
							// ExchangeDetailsActivity.
							golist();
						} else {
							Toast.makeText(PresentDingdanActivity.this,
									datas.getError(), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("dxx", volleyError.getMessage(), volleyError);
						Toast.makeText(PresentDingdanActivity.this,
								"网络异常，请稍后在兑换记录中确认订单状态", Toast.LENGTH_SHORT).show();
					}
				}) {
			protected Map<String, String> getParams()
					throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("quantity", quantity + "");
				// address_id is non-null here because the confirm click checks it before calling
				// put2.
				map.put("address_id", address_id);
				map.put("key", login_key);
				return map;
			};
		};
		SingleRequestQueue.getRequestQueue(PresentDingdanActivity.this).add(
				stringRequest);
	}

	private void golist() {
		Intent intent = new Intent(PresentDingdanActivity.this,
				ExchangeDetailsActivity.class);
		startActivity(intent);
	}

	/**
	 * Loads a bitmap from url into the given view through the shared queue. Passing 0 for max
	 * width and height makes Volley decode at full size, and RGB_565 stores two bytes per pixel
	 * with no alpha. On error the view keeps whatever image the layout gave it.
	 */
	private void getIamge(String url, final ImageView iamgeview) {
		ImageRequest imgRequest = new ImageRequest(url,
				new Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap bitmap) {
						iamgeview.setImageBitmap(bitmap);
					}
				}, 0, 0, Config.RGB_565, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		SingleRequestQueue.getRequestQueue(PresentDingdanActivity.this).add(
				imgRequest);
	}

}
