/*
 * Lists stores, each row showing an image, name, address, distance from the user and an embedded
 * list of goods prices built by FirstPriceAdapter. The goods for row n come from the static
 * TeaHouseActivity.list_first_1.get(n), not from the FirstDatas list, so the two lists must stay
 * index-aligned. Two per-position flags control expansion: state_other marks rows that show all
 * goods instead of the first two, and state_map marks rows whose "more prices" bar is hidden.
 * Tapping that bar sets both flags and calls notifyDataSetChanged. Tapping a goods row copies the
 * store details into static fields on TeaHouseActivity and CCActivity and opens ShopsActivity.
 */
package com.zenrilix.myadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cc.frame.CCActivity;
import com.cc.frame.ShopsActivity;
import com.cc.frame.TeaHouseActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.myclass.FirstDatas;
import com.zenrilix.myclass.FirstGoodsList;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFirstAdapter extends BaseAdapter {

	private Context context;
	private List<FirstDatas> list;
	private ImageLoader imageLoader;
	private RequestQueue mRequestQueue;
	/**
	 * Keyed by position and filled with false only for the positions present at construction; true
	 * hides the more-prices bar.
	 */
	private Map<Integer, Boolean> state_map;
	/**
	 * True once the user has expanded the row to show all its goods; nothing here sets it back to
	 * false.
	 */
	private Map<Integer, Boolean> state_other;
	private FirstPriceAdapter adapter;
	private int ll;
	/**
	 * Written by getdatas and read by priceAdapter within the same getView call; it is shared
	 * across rows, so those two calls must run back to back.
	 */
	private List<FirstGoodsList> first_goods_list;

	public MyFirstAdapter(Context context, List<FirstDatas> list,
			RequestQueue mRequestQueue) {
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
		state_map = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			state_map.put(i, false);
		}
		state_other = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			state_other.put(i, false);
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
		ViewHolder h = null;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_first_product_list, null);
			findID(convertView, h);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// getdatas must run before priceAdapter, since it fills first_goods_list, which
		// priceAdapter wraps in a fresh FirstPriceAdapter for this row.
		getdatas(position, h);
		priceAdapter(h);
		Log.i("dxx", "list_url=" + list.get(position).getImgUrl());
		String imgUrl = list.get(position).getImgUrl();
		if (imgUrl != null && !imgUrl.equals("")) {
			h.image_first_list_item.setImageUrl(imgUrl, imageLoader);
		}
		h.tv_first_list_down_center.setText(list.get(position)
				.getStore_address());
		myclick(position, h);
		staterlay(position, h);
		h.tv_first_list_location.setText(list.get(position).getStore_name());
		// This repeats staterlay's visibility decision using state_map. The "more prices" bar is
		// hidden if either the row is expanded or it has two or fewer goods.
		if (state_map.get(position)) {
			h.rlay_first_list_other_price.setVisibility(View.GONE);
		} else {
			h.rlay_first_list_other_price.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		public NetworkImageView image_first_list_item;
		public TextView tv_first_list_location;
		public MyListView lv_first_price_list;
		public TextView tv_first_list_down_center;
		public TextView tv_first_list_jvli;
		public RelativeLayout rlay_first_list_other_price;
	}

	private void findID(View convertView, ViewHolder h) {
		h.image_first_list_item = (NetworkImageView) convertView
				.findViewById(R.id.image_first_list_item);
		h.lv_first_price_list = (MyListView) convertView
				.findViewById(R.id.lv_first_price_list);
		h.rlay_first_list_other_price = (RelativeLayout) convertView
				.findViewById(R.id.rlay_first_list_other_price);
		h.tv_first_list_location = (TextView) convertView
				.findViewById(R.id.tv_first_list_location);
		h.tv_first_list_down_center = (TextView) convertView
				.findViewById(R.id.tv_first_list_down_center);
		h.tv_first_list_jvli = (TextView) convertView
				.findViewById(R.id.tv_first_list_jvli);
	}

	/**
	 * With more than two goods and the row not expanded, only the first two are copied; for
	 * example, five goods show indexes 0 and 1. Otherwise the inner list itself is used, and a row
	 * with two or fewer goods also sets state_map so its bar hides.
	 */
	private void getdatas(int position, ViewHolder h) {
		// 商品价格列表
		first_goods_list = new ArrayList<FirstGoodsList>();
		if (TeaHouseActivity.list_first_1.get(position).size() > 2) {
			if (!state_other.get(position)) {
				for (int i = 0; i < 2; i++) {
					first_goods_list.add(TeaHouseActivity.list_first_1.get(
							position).get(i));
				}
				Log.i("dxx", "first_goods_list_1=" + first_goods_list);
			} else {
				first_goods_list = TeaHouseActivity.list_first_1.get(position);
				Log.i("dxx", "first_goods_list_2=" + first_goods_list);
			}
		} else {
			first_goods_list = TeaHouseActivity.list_first_1.get(position);
			state_map.put(position, true);
		}
		String longitude = list.get(position).getStore_longitude();
		String latitude = list.get(position).getStore_latitude();
		// An empty coordinate becomes 0, while a non-numeric one makes Double.parseDouble throw
		// NumberFormatException, which nothing here catches. The values go into static fields on
		// TeaHouseActivity, so those fields hold the store of the last row bound.
		if (!longitude.equals("")) {
			TeaHouseActivity.store_longitude = Double.parseDouble(longitude);
		} else {
			TeaHouseActivity.store_longitude = 0;
		}
		if (!latitude.equals("")) {
			TeaHouseActivity.store_latitude = Double.parseDouble(latitude);
		} else {
			TeaHouseActivity.store_latitude = 0;
		}
		// Distance returns metres and the cast truncates them. At 1000 or more the label is
		// replaced by kilometres; for example, 1500 shows 1.5千米 and 999 shows 999米.
		ll = (int) Distance(StartActivity.longitude, StartActivity.latitude,
				TeaHouseActivity.store_longitude,
				TeaHouseActivity.store_latitude);
		h.tv_first_list_jvli.setText(ll + "米");
		if (ll >= 1000) {
			h.tv_first_list_jvli.setText(ll / 1000f + "千米");
		}
	}

	private void priceAdapter(ViewHolder h) {
		adapter = new FirstPriceAdapter(context, first_goods_list);
		h.lv_first_price_list.setAdapter(adapter);
	}

	/**
	 * Both listeners are reattached on every bind so each one uses the current position.
	 */
	private void myclick(final int position, ViewHolder h) {
		h.rlay_first_list_other_price.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting state_other makes getdatas use the full list and setting state_map hides
				// the bar; notifyDataSetChanged then rebinds the visible rows.
				state_other.put(position, true);
				TeaHouseActivity.state_first_list_other = false;
				state_map.put(position, true);
				notifyDataSetChanged();
			}
		});
		h.lv_first_price_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				TeaHouseActivity.first_details_addrres = list.get(position)
						.getStore_address();
				TeaHouseActivity.first_details_store_name = list
						.get(position).getStore_name();
				CCActivity.store_phone = list.get(position).getStore_phone();
				// The goods id is taken by pos from the full inner list, which matches the tapped
				// item because the shown list is either that list or its first two items.
				CCActivity.details_id = TeaHouseActivity.list_first_1.get(
						position).get(pos).getGoods_id();
				// Unlike in getdatas, parse failures here are caught: a toast is shown, the
				// coordinates keep whatever values they already held, and ShopsActivity still
				// starts.
				try {
					TeaHouseActivity.store_latitude = Double.parseDouble(list
							.get(position).getStore_latitude());
					TeaHouseActivity.store_longitude = Double
							.parseDouble(list.get(position).getStore_longitude());
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "商家经纬度获取错误", Toast.LENGTH_SHORT)
							.show();
				}
				Intent intent = new Intent(context, ShopsActivity.class);
				// The following cast requires the adapter's context to be an Activity.
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(
						android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
	}

	private void staterlay(int position, ViewHolder h) {
		if (state_map.get(position)) {
			h.rlay_first_list_other_price.setVisibility(View.GONE);
		} else {
			h.rlay_first_list_other_price.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据经纬度计算两点间的距离
	 * 
	 * @param long1
	 *            经度1
	 * @param lat1
	 *            纬度1
	 * @param long2
	 *            经度2
	 * @param lat2
	 *            纬度2
	 */
	public static double Distance(double long1, double lat1, double long2,
			double lat2) {
		// Computes the haversine great-circle distance in metres, with R as the equatorial radius
		// 6378137 m. The inputs are degrees, and the latitudes and the longitude difference are
		// converted to radians. For two points 0.001 degrees of latitude apart, a is about
		// 1.745e-5 rad and d is about 6378137 × 1.745e-5, roughly 111 m.
		double a, b, R;
		R = 6378137; // 地球半径
		lat1 = lat1 * Math.PI / 180.0;
		lat2 = lat2 * Math.PI / 180.0;
		a = lat1 - lat2;
		b = (long1 - long2) * Math.PI / 180.0;
		double d;
		double sa2, sb2;
		sa2 = Math.sin(a / 2.0);
		sb2 = Math.sin(b / 2.0);
		// Twice the asin of the square root of the haversine term gives the central angle in
		// radians, and multiplying by R gives metres; identical points give 0.
		d = 2
				* R
				* Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1)
						* Math.cos(lat2) * sb2 * sb2));
		return d;
	}

}
