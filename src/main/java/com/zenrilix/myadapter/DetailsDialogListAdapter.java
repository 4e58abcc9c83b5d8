/*
 * Shows the values of one spec group, picked by pos, as a single-choice list of check boxes, and
 * reloads the goods detail when a value is clicked. A click stores that value's id in
 * DetailsDialogAdapter.map_id_0 under pos. getID then matches every chosen id against the keys of
 * ShopsActivity.spec_list to set CCActivity.details_id, and postDetails posts that id. The
 * response writes to static views and fields of ShopsActivity and TeaHouseActivity, so those must
 * be set before any click.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.ShopsActivity;
import com.cc.frame.TeaHouseActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myclass.Details;
import com.zenrilix.myclass.DetailsAttrValue;
import com.zenrilix.myclass.DetailsDatas;
import com.zenrilix.myclass.DetailsGoodsInfo;
import com.zenrilix.myview.MyProgressDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DetailsDialogListAdapter extends BaseAdapter{
	private List<DetailsAttrValue> list;
	private Context context;
	private RequestQueue mRequestQueue;
	private Gson gson;
	private String id;
	/**
	 * Index of this adapter's spec group, used both into ShopsActivity.spec_info and as the key in
	 * map_id_0.
	 */
	private int pos;
	private MyProgressDialog dialog;
	private Map<String, String> spec_list;
	private String url_details = CCActivity.url + "/app/index.php?act=goods&op=goods_detail";
	/**
	 * Keyed by row index 0..list.size()-1; initMap fills every index, so getView can unbox
	 * map_state.get(position) without meeting a null.
	 */
	private Map<Integer, Boolean> map_state;// 存放已被选中的CheckBox

	public DetailsDialogListAdapter(List<DetailsAttrValue> list,
			Context context, RequestQueue mRequestQueue, Gson gson,int pos) {
		this.list = list;
		this.context = context;
		this.mRequestQueue = mRequestQueue;
		this.gson = gson;
		this.pos=pos;
		dialog=new MyProgressDialog(context);
		 initMap();
	}
	/**
	 * Checks only rows whose id equals the group's chosen id in ShopsActivity.spec_info; if none
	 * matches, every row starts unchecked.
	 */
	private void initMap() {
		map_state=new HashMap<Integer, Boolean>();
		for (int i = 0; i <list.size() ; i++) {
			if(list.get(i).getId()==ShopsActivity.spec_info.get(pos).getChosen_id()){
				map_state.put(i, true);
			}
			else{
				map_state.put(i, false);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_product_dialog_item, null);
			holder.cb_product_dialog_item = (CheckBox) convertView
					.findViewById(R.id.cb_product_dialog_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cb_product_dialog_item.setText(list.get(position).getValue());
		// Rebinds the listener on every call, so a recycled check box acts on the row it now
		// shows.
		myclcik(holder, position);
		// Runs after the listener is set and reads this adapter's map, so a recycled check box shows
		// this row's state.
		holder.cb_product_dialog_item.setChecked(map_state.get(position));

		
		return convertView;
	}

	private void myclcik(ViewHolder holder, final int position) {
		holder.cb_product_dialog_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("dxx", "pos="+pos);
				dialog.show();
				// Replaces the id of this group only; other groups' picks stay, and getID reads
				// them all.
				DetailsDialogAdapter.map_id_0.put(pos, list.get(position).getId());
				// Leaves exactly one row true, which makes the boxes a single choice: clicking row
				// 2 of 4 gives false, false, true, false.
				for (int i = 0; i < map_state
						.size(); i++) {
					if (i == position) {
						map_state.put(i,
								true);
					} else {
						map_state.put(i,false);
					}
				}
					// getID must run first, because getParams reads CCActivity.details_id when the
					// request is sent.
					getID();
					postDetails();
				DetailsDialogListAdapter.this.notifyDataSetChanged();
			}
		});
	}
	/**
	 * Picks the spec_list entry whose key contains every chosen id as a whole number; the match count
	 * must equal the number of chosen specs. Keys are read as map_id_0 indexes 0..size-1, so the
	 * spec indexes must be contiguous from 0.
	 */
	private void getID() {
		for (Map.Entry<String, String> entry : ShopsActivity.spec_list.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			Log.i("dxx", "value="+value);
			int num = 0;
			for (int i = 0; i < DetailsDialogAdapter.map_id_0.size(); i++) {
				// The look-arounds stop an id from matching inside a longer number: with id 12, a
				// key such as "5,12" matches but "5,112" does not.
				if (Pattern.compile("(?<!\\d)" + Pattern.quote(DetailsDialogAdapter.map_id_0.get(i).toString())
						+ "(?!\\d)").matcher(key).find()) {
					num++;
					// every chosen spec id is part of this key
					if (num == DetailsDialogAdapter.map_id_0.size()) {
						// When several keys match, a later one in iteration order overwrites an
						// earlier one; when none match, details_id keeps its previous value.
						CCActivity.details_id = value;
						Log.i("dxx", "value="+value);
					}
				}
			}
		}
	}
	private void postDetails() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url_details, new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Log.i("dxx", "s="+s);
						// parseInt below throws if goods_storage is not a plain integer, and
						// get(0) needs at least one image in the response.
						Details details = gson.fromJson(s, Details.class);
						DetailsDatas datas = details.getDatas();
						List<String> imag_url = datas.getGoods_image();
						DetailsGoodsInfo goods_info=datas.getGoods_info();
						datas.getStore_info();
						goods_info.getSpec_info();
						TeaHouseActivity.goods_storage = Integer
								.parseInt(goods_info.getGoods_storage());
						spec_list= datas.getSpec_list();
						getIamge(imag_url.get(0),ShopsActivity.image_details_down_up);
						ShopsActivity.tv_details_dialog_price.setText(goods_info.getGoods_price()+"元");
						dialog.cancel();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Cancelling on failure too keeps the progress dialog from staying open.
						dialog.cancel();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				map.put("goods_id", CCActivity.details_id);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
	/**
	 * Widths and heights of 0 tell Volley not to scale the bitmap down; RGB_565 takes 2 bytes per
	 * pixel and has no alpha. On failure the view keeps its current image.
	 */
	private void getIamge(String s,final ImageView iamgeview) {
		ImageRequest imgRequest = new ImageRequest(s,
				new Response.Listener<Bitmap>() {

					@Override
					public void onResponse(Bitmap arg0) {
						iamgeview.setImageBitmap(arg0);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		mRequestQueue.add(imgRequest);
	}

	private class ViewHolder {
		public CheckBox cb_product_dialog_item;
	}
}
