/*
 * Shows a list of addresses, each row with a name, phone, address, a default checkbox, and edit
 * and delete actions. Checkbox state lives in the static isSelect map keyed by row position.
 * initMap fills it at construction, and the checkbox listener and a successful delete rewrite it.
 * Deleting posts the item's address_id and the key through Volley. Only after the server answers
 * code "200" is the row removed from the list and isSelect renumbered to match. Editing puts the
 * position into AddressActivity's static fields and opens NewAddressActivity.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.AddressActivity;
import com.cc.frame.CCActivity;
import com.cc.frame.NewAddressActivity;
import com.zenrilix.addressclass.AddressList;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<AddressList> list;
	/**
	 * Static, so every adapter instance shares it and each new adapter's initMap replaces it; keys
	 * run from 0 to list.size()-1 and must stay in step with list.
	 */
	public static Map<Integer, Boolean> isSelect;// 存放cb状态
	/**
	 * Last position checked through a row's checkbox.
	 */
	private int pos;
	private RequestQueue mRequestQueue;
	private String url_del = CCActivity.url
			+ "/app/index.php?act=member_address&op=address_del";
	private String key;
	private Gson gson;

	// 构造方法
	public AddressAdapter(Context context, List<AddressList> list,
			RequestQueue mRequestQueue, String key, Gson gson) {
		super();
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		this.key = key;
		this.gson = gson;
		initMap();

	}

	/** 初始化所有是选中状态--默认第一个 */
	private void initMap() {
		// Marks row 0 selected and every other row unselected; for three addresses the map is
		// {0:true, 1:false, 2:false}, and for an empty list it stays empty.
		isSelect = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				isSelect.put(i, true);
			} else {
				isSelect.put(i, false);
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_address_list_item, null);
			holder = new AddressHolder();
			findID(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (AddressHolder) convertView.getTag();
		}
		// 设置点击事件s
		myclick(holder, position);
		// 对控件赋值
		holder.tv_address_item_user.setText(list.get(position).getTrue_name());
		holder.tv_address_item_phone_number.setText(list.get(position)
				.getMob_phone());
		holder.tv_address_item_address.setText(list.get(position).getAddress());
		// Listeners are bound before this call, so if setChecked changes the box, the change is
		// recorded in isSelect under this row's position, not the one the recycled view last
		// showed.
		holder.cb_address_item.setChecked(isSelect.get(position));
		return convertView;
	}

	/** 找到控件 */
	private void findID(AddressHolder holder, View convertView) {
		holder.tv_address_item_user = (TextView) convertView
				.findViewById(R.id.tv_address_item_user);
		holder.tv_address_item_phone_number = (TextView) convertView
				.findViewById(R.id.tv_address_item_phone_number);
		holder.tv_address_item_address = (TextView) convertView
				.findViewById(R.id.tv_address_item_address);
		holder.tv_address_item_moren = (TextView) convertView
				.findViewById(R.id.tv_address_item_moren);
		holder.cb_address_item = (CheckBox) convertView
				.findViewById(R.id.cb_address_item);
		holder.lay_address_item_edit = (LinearLayout) convertView
				.findViewById(R.id.lay_address_item_edit);
		holder.lay_address_item_delete = (LinearLayout) convertView
				.findViewById(R.id.lay_address_item_delete);
	}

	/** 点击事件 */
	private void myclick(AddressHolder holder, final int position) {
		// 编辑
		holder.lay_address_item_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row position and the value 2 go into AddressActivity's static fields; the
				// Intent itself carries no extras.
				AddressActivity.click_pos = position;
				AddressActivity.state_click_pos = 2;

				Intent intent = new Intent(context, NewAddressActivity.class);
				context.startActivity(intent);

			}
		});
		// 删除
		holder.lay_address_item_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deladdress(position);
			}
		});
		// 默认地址
		holder.cb_address_item
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking a box makes it the only selected row: with three rows, checking
						// row 2 yields {0:false, 1:false, 2:true}. Unchecking clears only this
						// row, so afterwards no row may be selected.
						if (isChecked) {
							pos = position;
							isSelect.put(pos, true);
							for (int i = 0; i < list.size(); i++) {
								if (i != pos) {

									isSelect.put(i, false);
								}
							}
						} else {

							isSelect.put(position, false);
						}
						// Redraws so the other rows' boxes show the values just cleared.
						notifyDataSetChanged();
					}
				});

	}

	private void deladdress(final int position) {
		// Captured at click time so both the request parameters and the later lookup refer to this
		// address even if the list changes while the request is in flight.
		final AddressList item = list.get(position);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_del,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Log.i("devlog", "del_address_s=" + s);
						DelAddress delAddress = gson.fromJson(s,
								DelAddress.class);
						DelAddressDatas datas = delAddress.getDatas();
						// look up the item's current position, since another delete may have
						// finished first and shifted the list.
						int position = list.indexOf(item);
						// Nothing changes unless the server code is "200" and the item is still in
						// the list; the code is compared as a string.
						if (delAddress.getCode().equals("200") && position >= 0) {
							list.remove(position);
							// isSelect keys still follow the old numbering here, so the removed
							// row's state is read before its key is dropped.
							boolean state = isSelect.get(position);
							isSelect.remove(position);
							// If the removed row was the selected one, initMap rebuilds the map
							// from the shortened list, making the new first row selected.
							if (state) {
								for (int i = 0; i < list.size(); i++) {
									initMap();
								}
							} else {
								// 后面条目的状态前移一位
								for (int i = position; i < list.size(); i++) {
									// Shifts later states down one key: with four rows and row 1
									// deleted, key 2 moves to 1 and key 3 to 2, leaving keys 0 to
									// 2 for the three remaining rows.
									isSelect.put(i, isSelect.remove(i + 1));
								}
							}
							notifyDataSetChanged();
							// Shows the message carried in the response's datas.
							Toast.makeText(context, datas.getMsg(),
									Toast.LENGTH_SHORT).show();
							
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", key);
				// Uses the item captured when delete was clicked, not its list position.
				map.put("address_id", item.getAddress_id());
				return map;
			}
		};
		// Queued on the shared RequestQueue; Volley delivers the response on the main thread,
		// where list and isSelect are changed.
		mRequestQueue.add(stringRequest);

	}



	// 自定义内部类，
	public class AddressHolder {

		public TextView tv_address_item_user;
		public TextView tv_address_item_phone_number;
		public TextView tv_address_item_address;
		public TextView tv_address_item_moren;
		public CheckBox cb_address_item;
		public LinearLayout lay_address_item_edit;
		public LinearLayout lay_address_item_delete;

	}

}
