/*
 * Drives a step-by-step region picker: each row shows a heading and a nested list of areas taken
 * from list_city at the same index. Every tap on a nested area stores its area_id in
 * CCActivity.area_id and bumps count. For the first two taps, unless the id is 534, posttCity
 * fetches the next level from url_city and swaps both lists. Tapped names build str_btn, and the
 * province, city and area ids go into NewAddressActivity.map_address. Once the last level is
 * reached, the label goes to NewAddressActivity.location and the hosting Activity finishes.
 */
package com.zenrilix.myadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.NewAddressActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.address.City;
import com.zenrilix.zenrilix.adapter.address.CityAreaList;
import com.zenrilix.zenrilix.adapter.address.CityItemAdapter;
import com.zenrilix.zenrilix.myview.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 重组三维CityAdapter 
 */
public class AddressCityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Headings, one per row; list_city holds each heading's areas at the same index, so both lists
	 * must have equal length.
	 */
	private List<String> list_sheng;
	private List<List<Map<String, String>>> list_city;
	private String url_city;
	private String login_key;
	/**
	 * Taps so far in this adapter; it decides which level an id is stored as and is never reset.
	 */
	private int count;

	private RequestQueue mRequestQueue;
	private Gson gson;
	private String str_btn = "";// 返回按钮上显示的地址
	public AddressCityAdapter(Context context, List<String> list_sheng,
			List<List<Map<String, String>>> list_city,
			String url_city, Gson gson, RequestQueue mRequestQueue,
			String login_key) {
		super();
		this.context = context;
		this.list_sheng = list_sheng;
		this.list_city = list_city;
		this.url_city = url_city;
		this.gson = gson;
		this.mRequestQueue = mRequestQueue;
		this.login_key = login_key;
	}

	@Override
	public int getCount() {
		return list_sheng.size();
	}

	@Override
	public Object getItem(int position) {
		return list_sheng.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_city_list, null);
			holder.tv_city_list_first = (TextView) convertView
					.findViewById(R.id.tv_city_list_first);
			holder.myList_city_list = (MyListView) convertView
					.findViewById(R.id.myList_city_list);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_city_list_first.setText(list_sheng.get(position));
		// A new CityItemAdapter is built on every getView, so the nested list always shows this
		// row's areas even when the row view is recycled.
		CityItemAdapter adapter = new CityItemAdapter(context,
				list_city.get(position));
		holder.myList_city_list.setAdapter(adapter);
		// 点击事件
		myclcik(position, holder);
		return convertView;
	}

	private void myclcik(final int position, ViewHolder holder) {
		holder.myList_city_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						// Tap 1 stores province_id and sets str_btn to the name. Tap 2 appends the
						// name, stores city_id and fetches again. Tap 3 appends, stores area_id
						// and finishes. Picking A, B, C gives str_btn "ABC".
						count++;
						// 赋值area_id--
						CCActivity.area_id = list_city.get(position).get(pos)
								.get("area_id");
						Log.i("devlog", CCActivity.area_id);
						// 返回的按钮显示--省市县
						if (count < 4 && count > 1) {
							
							str_btn = str_btn
									+ list_city.get(position).get(pos)
											.get("area_name");
						}
						// The ids 534, 32 and 33 end the picker early; finish() does not leave
						// this method, so the checks below still run for the same tap.
						if (CCActivity.area_id.equals("534")) {
							NewAddressActivity.location = str_btn;
							((Activity) context).finish();
						}
						// Fetches the next level for the id just stored; posttCity reads
						// CCActivity.area_id, so it must be set above first.
						if (count < 3 && !CCActivity.area_id.equals("534")) {
							// 当前点击的area_id---市id
							posttCity();

						}
						if (CCActivity.area_id.equals("32")||CCActivity.area_id.equals("33")) {
							// Counts an extra step, so a tap on 32 or 33 as the first choice
							// leaves count at 2 and the branch below stores the id as city_id.
							count++;
							str_btn = str_btn
									+ list_city.get(position).get(pos)
											.get("area_name");
							NewAddressActivity.location = str_btn;
							((Activity) context).finish();
						}
						if (count == 3) {

							NewAddressActivity.map_address.put("area_id",
									CCActivity.area_id);
							NewAddressActivity.location = str_btn;
							((Activity) context).finish();

						}
						if (count == 1) {
							// 存放省的id
							NewAddressActivity.map_address.put("province_id",
									CCActivity.area_id);
							// Resets the label to the first chosen name, discarding text from any
							// earlier pick.
							str_btn = list_city.get(position).get(pos)
									.get("area_name");
						} else if (count == 2) {
							// 存放市的id
							NewAddressActivity.map_address.put("city_id",
									CCActivity.area_id);
						}

					}

				});

	}

	public void posttCity() {

		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_city,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						try {
							City city = gson.fromJson(s, City.class);
							CityAreaList datas = city.getDatas();
							Map<String, Map<String, Map<String, String>>> area_list = datas
									.getArea_list();
							// New lists replace the fields rather than refilling the ones passed
							// to the constructor. Each outer key of area_list becomes a heading,
							// and its inner maps become that heading's area rows, in the map's
							// iteration order.
							list_sheng = new ArrayList<String>();
							list_city = new ArrayList<List<Map<String, String>>>();
							for (Map.Entry<String, Map<String, Map<String, String>>> entry : area_list
									.entrySet()) {

								Object key = entry.getKey();

								String string = (String) key;
								list_sheng.add(string);

								List<Map<String, String>> list = new ArrayList<Map<String, String>>();
								for (Map.Entry<String, Map<String, String>> entry1 : area_list
										.get(key).entrySet()) {
									Object key1 = entry1.getKey();
									Map<String, String> map_c = area_list.get(
											key).get(key1);
									list.add(map_c);

								}
								list_city.add(list);

							}
							notifyDataSetChanged();
						} catch (Exception e) {
							// Any failure while parsing or walking the response, such as a missing
							// datas or area_list, closes the hosting Activity.
							e.printStackTrace();
							((Activity) context).finish();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Log.e("devlog", volleyError.getMessage(), volleyError);

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Read when Volley builds the request body, so it carries CCActivity.area_id as it
				// stands at send time.
				map.put("area_id", CCActivity.area_id);
				map.put("key", login_key);
				return map;
			}

		};
		mRequestQueue.add(stringRequest);

	}

	private class ViewHolder {
		public TextView tv_city_list_first;
		public MyListView myList_city_list;
	}

}
