/*
 * Shows the logged-in user's shopping cart, lets them toggle an edit mode, select items, delete
 * them or go to checkout. onCreate runs initialize, which binds views and reads the login key
 * (findID), POSTs for the cart list (postCart) and wires the click handlers (myclick). When the
 * cart response arrives, a CartAdapter is built over cart_list. Checkbox state lives in
 * CartAdapter.cb_state_map, keyed by row position, and the select-all, delete and checkout
 * handlers all read or write it. Each finished delete request calls initialize again, so the cart
 * is fetched and redrawn from the server.
 */
package com.cc.frame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenrilix.cartclass.CartDatas;
import com.zenrilix.cartclass.CartList;
import com.zenrilix.cartclass.ShoppingCart;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.myadapter.CartAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 购物车界面
 */
public class CartActivity extends Activity {
	private RelativeLayout rlay_cart_title_bianji,rlay_cart_quanxuan,rlay_cart_jiesuan;
	public static RelativeLayout rlay_cart_shanchu;
	private ListView lv_cart;
	private TextView tv_cart_title_number,tv_cart_title_bianji;
	public static TextView tv_cart_all_price;
	private RequestQueue mRequestQueue;
	private LinearLayout lay_cart_down_bianji,lay_cart_down_number;	
	/**
	 * login_key is sent as the "key" parameter of every request; cart_id and order_cart_id are
	 * rebuilt from the current selection on each delete or checkout.
	 */
	private String  login_key,cart_id,order_cart_id;
	private SharedPreferences share;
	private String url_cart,url_delete_cart;
	private Gson gson;
	private List<CartList> cart_list;
	private CheckBox cb_cart;
	private CartAdapter adapter;
	/**
	 * Tap counter for the edit button: an odd value means edit mode, an even value means normal
	 * mode.
	 */
	private int state_quanxuan;
	private int state_bianji;
	private LinearLayout lay_cart_null;
	private MyProgressDialog dialog;
	private ImageView image_cart_null;
	private RelativeLayout rlay_cart_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);	
		initialize();
	}
	private void initialize(){
		findID();
		postCart();
		myclick();
	}
	private void findID(){
		lv_cart = (ListView) findViewById(R.id.lv_cart);
		tv_cart_title_number = (TextView) findViewById(R.id.tv_cart_title_number);
		tv_cart_all_price = (TextView) findViewById(R.id.tv_cart_all_price);
		rlay_cart_title_bianji = (RelativeLayout) findViewById(R.id.rlay_cart_title_bianji);
		lay_cart_down_number = (LinearLayout) findViewById(R.id.lay_cart_down_number);
		lay_cart_down_bianji = (LinearLayout) findViewById(R.id.lay_cart_down_bianji);
		tv_cart_title_bianji = (TextView) findViewById(R.id.tv_cart_title_bianji);
		rlay_cart_quanxuan = (RelativeLayout) findViewById(R.id.rlay_cart_quanxuan);
		rlay_cart_shanchu = (RelativeLayout) findViewById(R.id.rlay_cart_shanchu);
		rlay_cart_jiesuan = (RelativeLayout) findViewById(R.id.rlay_cart_jiesuan);
		rlay_cart_back = (RelativeLayout) findViewById(R.id.rlay_cart_back);
		cb_cart = (CheckBox) findViewById(R.id.cb_cart);
		image_cart_null = (ImageView) findViewById(R.id.image_cart_null);
		lay_cart_null = (LinearLayout) findViewById(R.id.lay_cart_null);
		// initialize runs again after every delete, so an existing queue is reused instead of
		// creating another one.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(this);
		}
		share = getSharedPreferences("login",MODE_PRIVATE);
		// Falls back to an empty string when nothing is stored, and the requests still send it as
		// "key".
		login_key = share.getString("key", "");
		url_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_list";
		url_delete_cart = CCActivity.url + "/app/index.php?act=member_cart&op=cart_del";
		gson = new Gson();
		// Sets a static flag on CCActivity, which other screens can read.
		CCActivity.ifcart = "1";
		dialog = new MyProgressDialog(this);
	}
	private void myadapter(){
		adapter = new CartAdapter(this, cart_list, mRequestQueue, share);
		lv_cart.setAdapter(adapter);
	}
	
	private void myclick(){
		rlay_cart_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlay_cart_title_bianji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// First tap gives 1 (odd), which hides the totals bar, shows the delete bar and
				// relabels the button "取消". The second tap gives 2 (even), which restores the
				// normal bar and the "编辑" label.
				state_bianji++;
				if (state_bianji%2 == 0) {
					lay_cart_down_number.setVisibility(View.VISIBLE);
					lay_cart_down_bianji.setVisibility(View.GONE);
					tv_cart_title_bianji.setText("编辑");
				} else {
					lay_cart_down_number.setVisibility(View.GONE);
					lay_cart_down_bianji.setVisibility(View.VISIBLE);
					tv_cart_title_bianji.setText("取消");
				}
			}
		});
		
		cb_cart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ignores the checkbox until the first cart response has set both the list and the
				// adapter.
				if (cart_list == null || adapter == null) {
					return;
				}
				if (isChecked == true) {
					for (int i = 0; i < cart_list.size(); i++) {
						// Writes one entry per row index 0..size-1, so the adapter redraws every
						// row as checked or unchecked.
						CartAdapter.cb_state_map.put(i, true);
					}
				} else {
					for (int i = 0; i < cart_list.size(); i++) {
						CartAdapter.cb_state_map.put(i, false);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		rlay_cart_shanchu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int delete_state = 0;
				// Counts selections by position, assuming the map's keys are 0..size-1 like the
				// ones written by select-all.
				for (int i = 0; i < CartAdapter.cb_state_map.size(); i++) {
					if (CartAdapter.cb_state_map.get(i) == true) {
						delete_state++;
					}
				}
				if (delete_state >0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(CartActivity.this);
					builder.setMessage("确定删除?");
					// The positive slot is labelled "否" and only closes the dialog; the negative
					// slot, labelled "是", performs the deletion.
					builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Sends one delete request per checked row, and each response triggers
							// its own reload of the cart.
							for (int i = 0; i < cart_list.size(); i++) {
								if (CartAdapter.cb_state_map.get(i) == true) {
									cart_id = cart_list.get(i).getCart_id();
									deletecart(cart_id);
								}
							}
							dialog.cancel();
						}
					});
					builder.create().show();
					
				} else {
					Toast.makeText(CartActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rlay_cart_jiesuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Replaced on every press, so each checkout holds only the rows checked at that
				// moment.
				CCActivity.list_order = new ArrayList<String>();
				for (int i = 0; i < cart_list.size(); i++) {
					if (CartAdapter.cb_state_map.get(i) == true) {
						cart_id = cart_list.get(i).getCart_id();
						String goods_num = cart_list.get(i).getGoods_num();
						CCActivity.list_order.add(cart_id+"|"+goods_num);
					}
				}
				// Joins entries with commas, e.g. ids 12 (qty 2) and 15 (qty 1) give "12|2,15|1".
				for (int i = 0; i < CCActivity.list_order.size(); i++) {
					if (i == 0) {
						order_cart_id = CCActivity.list_order.get(i);
					} else {
						order_cart_id = order_cart_id+","+CCActivity.list_order.get(i);
					}
				}
				if (CCActivity.list_order.size() == 0) {
					Toast.makeText(CartActivity.this, "请选择商品", Toast.LENGTH_SHORT).show();
				} else {
					// The intent carries no extras, so the selection reaches the next screen only
					// through the static CCActivity.list_order.
					godingdan();
				}
			}
		});
	}
	private void godingdan(){
		Intent intent = new Intent(this, ProductDingdanActivity.class);
		startActivity(intent);
	}
	private void postCart(){
		StringRequest stringRequest = new StringRequest(Method.POST, url_cart, new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				// The JSON must contain datas.cart_list; the title shows its size, e.g. "购物车(3)".
				ShoppingCart cart = gson.fromJson(s, ShoppingCart.class);
				CartDatas datas = cart.getDatas();
				cart_list = datas.getCart_list();
				tv_cart_title_number.setText("购物车("+cart_list.size()+")");
				// An empty cart shows the empty-cart layout and closes the progress dialog; the
				// adapter is still rebuilt below, over the empty list.
				if (cart_list.size() == 0) {
					lay_cart_null.setVisibility(View.VISIBLE);
					dialog.cancel();
				} else {
					lay_cart_null.setVisibility(View.GONE);
				}
				myadapter();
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
				map.put("key", login_key);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	/**
	 * Posts the login key and a single cart_id to the delete endpoint. A failure is ignored, and
	 * the cart is not reloaded.
	 */
	private void deletecart(final String delete_cart_id){
		StringRequest stringRequest = new StringRequest(Method.POST, url_delete_cart, new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				// reload the cart after deleting
				initialize();
				// Resets the shared total label, because the reload builds a new adapter whose
				// checkbox selection starts again.
				tv_cart_all_price.setText("合计：0元");
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", login_key);
				map.put("cart_id", delete_cart_id);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	@Override
	protected void onResume() {
		// Closes this screen whenever it resumes while StartActivity.state_back is nonzero.
		if (StartActivity.state_back != 0) {
			finish();
		}
		super.onResume();
	}
}
