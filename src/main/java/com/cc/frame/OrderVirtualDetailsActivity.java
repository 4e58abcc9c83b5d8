/*
 * Shows the details of one virtual order. On creation it looks up the views, posts the login key
 * and order id held as static fields on VirtualFragment to the order-info endpoint, and wires the
 * back button. When the JSON reply arrives, Gson maps it to VirtualDetails and its datas fill the
 * text views. The product image is fetched by a separate ImageRequest on the same shared request
 * queue. Both requests are asynchronous, so the views keep their layout defaults until each
 * response is delivered back on the main thread.
 */
package com.cc.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.orderclass.VirtualDetails;
import com.zenrilix.orderclass.VirtualDetailsDatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.zenrilix.virtualchange.VirtualFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟订单详情
 */
public class OrderVirtualDetailsActivity extends Activity {
	
	/**
	 * Tapping this layout closes the screen through finish, returning to whatever activity started
	 * it.
	 */
	private RelativeLayout rlay_vitual_details_back;
	
	private ImageView image_virtual_order_list_item;
	private TextView tv_virtual_name;
	private TextView tv_virtual_details;
	private TextView tv_virtual_order_num;
	private TextView tv_virtual_order_number;
	
	private TextView tv_virtual_order_price;
	private TextView tv_virtual_order_all_price;
	private TextView tv_virtual_order_time;
	private TextView tv_virtual_order_phone;
	private TextView tv_virtual_date;
	private TextView tv_virtual_duihuanma;
	/**
	 * Built in findID from CCActivity.url plus a fixed path whose query selects the order-info
	 * operation; postvirtual reads it, so it must be set first.
	 */
	private String url_virtual;
	private Gson gson;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_virtual_order_details);
		initialize();
	}
	/**
	 * Order matters: findID must run before postvirtual, because the request reads url_virtual and
	 * gson and its callback writes to the views that findID looks up.
	 */
	private void initialize(){
		
		findID();
		postvirtual();
		myclcik();
		
	}
	private void findID(){
		rlay_vitual_details_back=(RelativeLayout) findViewById(R.id.rlay_vitual_details_back);
		image_virtual_order_list_item=(ImageView) findViewById(R.id.image_virtual_order_list_item);
		tv_virtual_name=(TextView) findViewById(R.id.tv_virtual_name);
		tv_virtual_details=(TextView) findViewById(R.id.tv_virtual_details);
		tv_virtual_order_num=(TextView) findViewById(R.id.tv_virtual_order_num);
		tv_virtual_order_number=(TextView) findViewById(R.id.tv_virtual_order_number);
		tv_virtual_order_price=(TextView) findViewById(R.id.tv_virtual_order_price);
		tv_virtual_order_all_price=(TextView) findViewById(R.id.tv_virtual_order_all_price);
		tv_virtual_order_time=(TextView) findViewById(R.id.tv_virtual_order_time);
		tv_virtual_order_phone=(TextView) findViewById(R.id.tv_virtual_order_phone);
		tv_virtual_date=(TextView) findViewById(R.id.tv_virtual_date);
		tv_virtual_duihuanma=(TextView) findViewById(R.id.tv_virtual_duihuanma);
		gson=new Gson();
		url_virtual=CCActivity.url+"/app/index.php?act=member_vr_order&op=order_info";
	}
	private void myclcik(){
		rlay_vitual_details_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
			}
	/**
	 * Downloads url and puts the bitmap into imageView. The 0, 0 size limits let Volley decode at
	 * full size, and RGB_565 stores two bytes per pixel with no alpha. On any failure the view
	 * shows the icon_error mipmap instead.
	 */
	private void setIamge(String url,final ImageView imageView){
		ImageRequest imgRequest = new ImageRequest(url, new Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}
		}, 0, 0, Bitmap.Config.RGB_565, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				imageView.setImageResource(R.mipmap.icon_error);
			}
		});
		SingleRequestQueue.getRequestQueue(OrderVirtualDetailsActivity.this).add(imgRequest);
	}
	/**
	 * 虚拟订单详情数据
	 */
	private void postvirtual(){
		// The POST body is not passed here; Volley builds it from the form fields returned by the
		// getParams override below.
		StringRequest stringRequest=new StringRequest(Method.POST, url_virtual, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("dxx", "virtual_s="+response);
				// Gson fills VirtualDetails from the raw reply, and getDatas then supplies every
				// value shown on the screen.
				VirtualDetails virtualDetails=gson.fromJson(response, VirtualDetails.class);
				VirtualDetailsDatas virtualDetailsDatas=virtualDetails.getDatas();
				// The image request starts here and finishes later on its own; the text fields
				// below are set right away without waiting for it.
				setIamge(virtualDetailsDatas.getGoods_image(), image_virtual_order_list_item);
				tv_virtual_name.setText(virtualDetailsDatas.getGoods_name());
				// pay_order goes to tv_virtual_order_num, while goods_num goes to the similarly
				// named tv_virtual_order_number.
				tv_virtual_order_num.setText(virtualDetailsDatas.getPay_order());
				tv_virtual_order_number.setText(virtualDetailsDatas.getGoods_num());
				tv_virtual_order_price.setText(virtualDetailsDatas.getGoods_totaly());
				tv_virtual_order_all_price.setText(virtualDetailsDatas.getGoods_totaly());
				tv_virtual_order_time.setText(virtualDetailsDatas.getAdd_time());
				tv_virtual_order_phone.setText(virtualDetailsDatas.getBuyer_phone());
				tv_virtual_date.setText(virtualDetailsDatas.getVr_indate());
				tv_virtual_duihuanma.setText(virtualDetailsDatas.getVr_code());
			}
		}, new ErrorListener() {

			// A failed request leaves every view at its layout default, and the user gets no
			// message.
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		}){
			@Override
			protected Map<String,String> getParams() throws AuthFailureError{
				Map<String,String> map=new HashMap<>();
				map.put("key", VirtualFragment.login_key);
				map.put("order_id", VirtualFragment.order_id);
				return map;
			}
		};

		// The queue from SingleRequestQueue runs the request; its callbacks are delivered on the
		// main thread, so setting view text in them is allowed.
		SingleRequestQueue.getRequestQueue(OrderVirtualDetailsActivity.this).add(stringRequest);
	}
}
