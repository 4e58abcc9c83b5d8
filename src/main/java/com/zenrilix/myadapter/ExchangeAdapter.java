/*
 * Shows point-mall products in a grid, each cell with an image, a name and a points value. getView
 * inflates a cell only when nothing is recycled, and findID stores the cell's views in a
 * ViewHolder on its tag. initview then fills them for the current position on every call. Images
 * come through a single ImageLoader backed by a BitmapCache.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.moneymall.PresentListPointprodList;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {
	private Context context;
	private List<PresentListPointprodList> list;
	private RequestQueue mRequestQueue;
	private ImageLoader imageLoader;

	public ExchangeAdapter(Context context, List<PresentListPointprodList> list,
			RequestQueue mRequestQueue) {
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		// One loader and cache are shared by every cell of the grid.
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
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
					R.layout.exchange_grid_item, null);
			findID(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		initview(position, holder);
		return convertView;
	}

	/**
	 * Called once per inflated cell; the holder keeps the lookups so recycled cells skip
	 * findViewById.
	 */
	private void findID(View convertView, ViewHolder holder) {
		holder.image_exchange_item = (NetworkImageView) convertView.findViewById(R.id.image_exchange_item);
		holder.tv_exchange_text=(TextView) convertView.findViewById(R.id.tv_exchange_text);
		holder.tv_exchange_price=(TextView) convertView.findViewById(R.id.tv_exchange_price);
		holder.tv_exchange_price_old=(TextView) convertView.findViewById(R.id.tv_exchange_price_old);
	}
	private class ViewHolder {
		private NetworkImageView image_exchange_item;
		private TextView tv_exchange_text;
		private TextView tv_exchange_price;
		private TextView tv_exchange_price_old;
	}

	/**
	 * Runs for new and recycled cells alike, so the name and points are overwritten each time,
	 * while a null or empty image URL leaves the previous image in place.
	 */
	private void initview(int position, ViewHolder holder) {
		String imgUrl = list.get(position).getPgoods_image();
		if (null != imgUrl && !imgUrl.equals("")) {
			holder.image_exchange_item.setImageUrl(imgUrl, imageLoader);
		}
		holder.tv_exchange_text.setText(list.get(position).getPgoods_name());
		// The points value is what fills the price view.
		holder.tv_exchange_price.setText(list.get(position).getPgoods_points());
	}
}
