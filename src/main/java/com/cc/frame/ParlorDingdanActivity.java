/*
 * Places an order for one unit of a parlor item and shows its summary before payment. findID reads
 * the saved login key, builds the cart id and shows a progress dialog. postvirtual then posts that
 * key, goods_id from CCActivity.details_id and a quantity of 1 to the buy endpoint. The reply
 * fills the views and is also copied into static payment fields on CCActivity. The pay button
 * opens PayActivity with CCActivity.getPayBean() as its payinfo extra, and onResume closes the
 * screen whenever StartActivity.state_back is nonzero.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.parlorclass.PutVirtual;
import com.zenrilix.parlorclass.PutVirtualDatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 沙龙下单页面
 */
public class ParlorDingdanActivity extends Activity {
	/**
	 * Tapping this layout closes the screen through finish.
	 */
	private RelativeLayout rlay_vitual_title_back;
	
	/**
	 * Tapping this layout starts the payment screen.
	 */
	private RelativeLayout raly_virtual_dingdan_go_zhifu;
	private ImageView image_virtual_order_list_item;
	private TextView tv_virtual_name;
	private TextView tv_virtual_details;
	private TextView tv_virtual_date;
	private TextView tv_vitual_price;
	private TextView tv_virtual_dingdan_phone;
	/**
	 * Set in findID to CCActivity.url plus a path whose query selects the buy_step3 operation.
	 */
	private String url_virtual;
	private Gson gson;
	/**
	 * Read from the "login" preferences under "key"; when nothing is stored it is the empty string
	 * and is still sent as-is.
	 */
	private String login_key;
	private SharedPreferences share;
	
	/**
	 * Built as details_id followed by "|1", so an id of 42 becomes "42|1".
	 */
	private String cart_id;
	
	private MyProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_virtual_dingdan);
		initialize();
		
	}
	/**
	 * findID must come first: it sets url_virtual, login_key and the dialog that postvirtual and
	 * its callbacks use.
	 */
	private void initialize(){
		findID();
		
		postvirtual();
		myclick();
	}
	@Override
	protected void onResume() {
		// Checked on every resume, including the first one right after onCreate, so a nonzero
		// shared StartActivity.state_back closes the screen as soon as it comes back to the
		// foreground.
		if (StartActivity.state_back!=0) {
			finish();
		}
		super.onResume();
	}
	private void findID(){
		rlay_vitual_title_back=(RelativeLayout) findViewById(R.id.rlay_vitual_title_back);
		raly_virtual_dingdan_go_zhifu=(RelativeLayout) findViewById(R.id.raly_virtual_dingdan_go_zhifu);
		image_virtual_order_list_item=(ImageView) findViewById(R.id.image_virtual_order_list_item);
		tv_virtual_name=(TextView) findViewById(R.id.tv_virtual_name);
		tv_virtual_details=(TextView) findViewById(R.id.tv_virtual_details);
		tv_virtual_date=(TextView) findViewById(R.id.tv_virtual_date);
		tv_vitual_price=(TextView) findViewById(R.id.tv_vitual_price);
		tv_virtual_dingdan_phone=(TextView) findViewById(R.id.tv_virtual_dingdan_phone);
		gson=new Gson();
		url_virtual=CCActivity.url+"/app/index.php?act=member_vr_buy&op=buy_step3";
		// Shares the "login" preferences file with the other screens that read the login state and
		// key.
		share=getSharedPreferences("login", MODE_PRIVATE);
		login_key=share.getString("key","");
		cart_id=CCActivity.details_id+"|1";
		dialog=new MyProgressDialog(ParlorDingdanActivity.this);
		// The dialog is shown here and cancelled in both the success and error handlers.
		dialog.show();
		
	}
	private void myclick(){
		rlay_vitual_title_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		raly_virtual_dingdan_go_zhifu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra is whatever CCActivity.getPayBean() returns at the time of the tap.
				Intent intent=new Intent(ParlorDingdanActivity.this,PayActivity.class);
				intent.putExtra("payinfo", CCActivity.getPayBean());
				startActivity(intent);
			}
		});
		
	}
	private void postvirtual(){
		StringRequest stringRequest=new StringRequest(Method.POST, url_virtual, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("dxx", "virtual_s="+response);
				// Gson maps the reply to PutVirtual, whose datas carry both the displayed values
				// and the payment values below.
				PutVirtual putVirtual=gson.fromJson(response, PutVirtual.class);
				PutVirtualDatas datas=putVirtual.getDatas();
				
				tv_virtual_name.setText(datas.getGoods_name());
				tv_vitual_price.setText(datas.getApi_pay_amount());
				tv_virtual_dingdan_phone.setText(datas.getBuyer_phone());
				getIamge(datas.getGoods_image(),image_virtual_order_list_item);
				tv_virtual_date.setText(datas.getBuyer_time());
				
				// These statics on CCActivity outlive this activity and carry the goods name,
				// pay_sn, pay amount and order type from this reply to other screens; the goods
				// name is stored in both zhifu_name and zhifu_details.
				CCActivity.zhifu_name=datas.getGoods_name();
				CCActivity.zhifu_order=datas.getPay_sn();
				CCActivity.zhifu_price=datas.getApi_pay_amount();
				CCActivity.order_type=datas.getOrder_type();
				CCActivity.zhifu_details=datas.getGoods_name();
				dialog.cancel();
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
				dialog.cancel();
				// Shows a short toast saying that the network request failed.
				Toast.makeText(ParlorDingdanActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override
			protected Map<String,String> getParams() throws AuthFailureError{
				// Volley reads these at send time; the quantity is always "1", matching the "|1"
				// suffix of cart_id.
				Map<String,String> map=new HashMap<>();
				map.put("key", login_key);
				map.put("goods_id", CCActivity.details_id);
				map.put("quantity", "1");
				return map;
			}
		};

		SingleRequestQueue.getRequestQueue(ParlorDingdanActivity.this).add(stringRequest);
	}
	/**
	 * Loads the image into iamgeview; on failure the view keeps whatever it already shows.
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
		SingleRequestQueue.getRequestQueue(ParlorDingdanActivity.this).add(imgRequest);
	}
}
