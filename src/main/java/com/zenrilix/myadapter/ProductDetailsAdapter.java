/*
 * Shows a list of image URLs as NetworkImageViews, which load through a Volley ImageLoader built
 * over the given request queue with a BitmapCache.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

/**
 * 商品详情图片列表的适配器
 */
public class ProductDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private ImageLoader imageLoader;

	public ProductDetailsAdapter(Context context, List<String> list, RequestQueue mRequestQueue) {
		this.context = context;
		this.list = list;
		// One ImageLoader per adapter, so its BitmapCache is shared by every row this adapter
		// binds.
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
		if (convertView == null) {
			NetworkImageView imageView = new NetworkImageView(context);
			// Adjusting the view bounds lets each image keep its aspect ratio while the row height
			// follows the picture.
			imageView.setAdjustViewBounds(true);
			convertView = imageView;
		}
		((NetworkImageView) convertView).setImageUrl(list.get(position), imageLoader);
		return convertView;
	}
}
