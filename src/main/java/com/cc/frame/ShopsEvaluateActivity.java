/*
 * Lets the user rate one purchased item from 1 to 5 stars, write a text review and post both to
 * the shop's comment endpoint. On creation it builds the star state, binds the views, reads the
 * login key and fills the item's name, quantity, price and image from the static
 * VirtualFragment.order_details. Star clicks rewrite the shared map_cb and mirror it onto the five
 * check boxes. Submit counts the true entries as the score, checks the text and score, and then
 * queues a Volley POST whose reply can close the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.tool.SingleRequestQueue;
import com.zenrilix.virtualchange.VirtualFragment;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopsEvaluateActivity extends Activity {
	private RelativeLayout rlay_shopsevaluate_title_back, rlay_shopsevaluate_submit;
	private EditText et_shopsevaluate_text;
	private TextView tv_shopsevaluate_text, tv_shopsevaluate_number_item, tv_shopsevaluate_one_price;
	private ImageView image_shopsevaluate_item;
	private CheckBox cb_shopsevaluate_1, cb_shopsevaluate_2, cb_shopsevaluate_3, cb_shopsevaluate_4, cb_shopsevaluate_5;
	/**
	 * Check boxes in star order, so list index i matches map_cb key i when the two are synced.
	 */
	private List<CheckBox> list_cb;

	/**
	 * Keys 0 to 4 give the selected state of each star; this map, not the check boxes, decides the
	 * submitted score.
	 */
	private Map<Integer, Boolean> map_cb;

	private String url_common_add, str_shopsevaluate;
	private Gson gson;
	/**
	 * Number of true map_cb entries, worked out on submit and read later by getParams when the
	 * request body is built.
	 */
	private int star;

	private SharedPreferences share;
	private String login_key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shops_evaluate);

		initialize();

	}

	/**
	 * The order matters: initmap must create map_cb before any click can use it, and findID must
	 * bind the views before initstate and myclcik use them.
	 */
	private void initialize() {
		initmap();
		findID();
		initstate();
		myclcik();
	}

	private void initmap() {
		map_cb = new HashMap<Integer, Boolean>();
		for (int i = 0; i < 5; i++) {
			map_cb.put(i, false);
		}
	}

	private void findID() {
		rlay_shopsevaluate_title_back = (RelativeLayout) findViewById(R.id.rlay_shopsevaluate_title_back);
		rlay_shopsevaluate_submit = (RelativeLayout) findViewById(R.id.rlay_shopsevaluate_submit);

		et_shopsevaluate_text = (EditText) findViewById(R.id.et_shopsevaluate_text);

		tv_shopsevaluate_text = (TextView) findViewById(R.id.tv_shopsevaluate_text);
		tv_shopsevaluate_number_item = (TextView) findViewById(R.id.tv_shopsevaluate_number_item);
		tv_shopsevaluate_one_price = (TextView) findViewById(R.id.tv_shopsevaluate_one_price);

		image_shopsevaluate_item = (ImageView) findViewById(R.id.image_shopsevaluate_item);

		cb_shopsevaluate_1 = (CheckBox) findViewById(R.id.cb_shopsevaluate_1);
		cb_shopsevaluate_2 = (CheckBox) findViewById(R.id.cb_shopsevaluate_2);
		cb_shopsevaluate_3 = (CheckBox) findViewById(R.id.cb_shopsevaluate_3);
		cb_shopsevaluate_4 = (CheckBox) findViewById(R.id.cb_shopsevaluate_4);
		cb_shopsevaluate_5 = (CheckBox) findViewById(R.id.cb_shopsevaluate_5);

		list_cb = new ArrayList<CheckBox>();
		list_cb.add(cb_shopsevaluate_1);
		list_cb.add(cb_shopsevaluate_2);
		list_cb.add(cb_shopsevaluate_3);
		list_cb.add(cb_shopsevaluate_4);
		list_cb.add(cb_shopsevaluate_5);

		gson = new Gson();
		// The base address comes from the static CCActivity.url, with the comment-add action
		// appended.
		url_common_add = CCActivity.url + "/app/index.php?act=member_vr_order&op=goods_comment_add";

		share = getSharedPreferences("login", Context.MODE_PRIVATE);
		// Auth key saved under "key" in the private "login" preferences, sent as the "key" form
		// field.
		login_key = share.getString("key", "");

	}

	private void initstate() {
		// Needs VirtualFragment.order_details to hold the chosen order item before this activity
		// starts, since every label and the image URL come from it.
		tv_shopsevaluate_text.setText(VirtualFragment.order_details.getGoods_name());
		tv_shopsevaluate_number_item.setText(VirtualFragment.order_details.getGoods_num());
		tv_shopsevaluate_one_price.setText(VirtualFragment.order_details.getGoods_price());

		getima();
	}

	private void myclcik() {
		rlay_shopsevaluate_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Clicking star n sets keys 0 to n-1 to true and the rest to false, then copies the map
		// onto the boxes. The score is therefore always n, whatever state the clicked box toggled
		// to.
		cb_shopsevaluate_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				for (int i = 0; i < map_cb.size(); i++) {
					if (i == 0) {
						map_cb.put(i, true);
					} else {
						map_cb.put(i, false);
					}
				}
				// Writing every box from the map overrides the checked state the click just
				// toggled on the tapped box.
				for (int i = 0; i < map_cb.size(); i++) {
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		cb_shopsevaluate_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < map_cb.size(); i++) {
					if (i <= 1) {
						map_cb.put(i, true);
					} else {
						map_cb.put(i, false);
					}
				}
				for (int i = 0; i < map_cb.size(); i++) {
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		cb_shopsevaluate_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < map_cb.size(); i++) {
					if (i <= 2) {
						map_cb.put(i, true);
					} else {
						map_cb.put(i, false);
					}
				}
				for (int i = 0; i < map_cb.size(); i++) {
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		cb_shopsevaluate_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < map_cb.size(); i++) {
					if (i <= 3) {
						map_cb.put(i, true);
					} else {
						map_cb.put(i, false);
					}
				}
				for (int i = 0; i < map_cb.size(); i++) {
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		cb_shopsevaluate_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				for (int i = 0; i < map_cb.size(); i++) {
					// All five keys pass this test, so the fifth star selects all stars: keys 0 to
					// 4 true, score 5.
					if (i <= 4) {
						map_cb.put(i, true);
					} else {
						map_cb.put(i, false);
					}
				}
				for (int i = 0; i < map_cb.size(); i++) {
					list_cb.get(i).setChecked(map_cb.get(i));
				}
			}
		});
		rlay_shopsevaluate_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				str_shopsevaluate = et_shopsevaluate_text.getText().toString();
				// Recount the selected stars on every submit attempt
				star = 0;
				// For example, after the third star is tapped, keys 0, 1 and 2 are true, so star
				// becomes 3.
				for (int i = 0; i < map_cb.size(); i++) {
					if (map_cb.get(i) == true) {
						star++;
					}
				}

				// The text check runs before the star check, so with both missing only the request
				// for comment text appears.
				if (str_shopsevaluate.equals("")) {
					Toast.makeText(ShopsEvaluateActivity.this, "请填写评价内容", Toast.LENGTH_SHORT).show();
				} else if (star == 0) {
					Toast.makeText(ShopsEvaluateActivity.this, "请选择评价星级", Toast.LENGTH_SHORT).show();
				} else {
					postcommon();
				}

			}
		});
	}

	// 评价提交
	private void postcommon() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_common_add, new Response.Listener<String>() {

			@Override
			public void onResponse(String evaluate_s) {
				Log.i("dxx", "evaluate_s=" + evaluate_s);
				// The reply is parsed with the DelAddress shape, and datas is read before the code
				// check because its message is shown in both cases.
				DelAddress evaluate = gson.fromJson(evaluate_s, DelAddress.class);
				DelAddressDatas datas = evaluate.getDatas();

				// Only the code "200" closes the screen. Any other code leaves it open so the user
				// can try again, and the server's message is shown either way.
				if (evaluate.getCode().equals("200")) {
					finish();
				}
				Toast.makeText(ShopsEvaluateActivity.this, datas.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				map.put("key", login_key);

				map.put("goods_id", VirtualFragment.order_details.getGoods_id());
				// Sent as the decimal text of the count, from "1" to "5".
				map.put("score", star + "");
				map.put("comment", str_shopsevaluate);

				Log.i("dxx", "&goods_id=" + VirtualFragment.order_details.getGoods_id() + "&score=" + star
						+ "&comment=" + str_shopsevaluate);
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(this).add(stringRequest);
	}

	private void getima() {
		// A new loader with a new BitmapCache is made on each call, so cached bitmaps are not
		// shared with other screens through this loader.
		ImageLoader imageLoader = new ImageLoader(SingleRequestQueue.getRequestQueue(this), new BitmapCache());
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(image_shopsevaluate_item, R.mipmap.icon_empty,
				R.mipmap.icon_error);
		// The view shows icon_empty while the image loads and icon_error if the load fails.
		imageLoader.get(VirtualFragment.order_details.getGoods_image_url(), listener);
	}
}
