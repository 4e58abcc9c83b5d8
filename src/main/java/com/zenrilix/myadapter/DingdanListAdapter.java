/*
 * Binds order goods to list rows that show an image, quantity, name and unit price. Each row is
 * inflated once and its views are cached in a ViewHolder on the view's tag. All rows load images
 * through one ImageLoader backed by a BitmapCache, so a repeated URL can be served from memory.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.order1class.Order1GoodsList;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class DingdanListAdapter extends BaseAdapter{
	private Context context;
	private RequestQueue mRequestQueue;
	private List<Order1GoodsList> list;
	private ImageLoader imageLoader;

	public DingdanListAdapter(List<Order1GoodsList> list, Context context,
			RequestQueue mRequestQueue) {
		this.list = list;
		this.context = context;
		this.mRequestQueue = mRequestQueue;
		// Built once per adapter, so every row shares this cache and the queue passed in.
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
		Log.i("dxx", list.size()+"asdasedq");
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
		// Inflates and looks up the four views only when nothing is recycled; a recycled view
		// brings its holder back through the tag.
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_order_list_item, null);
			holder=new ViewHolder();
			holder.image_my_order_list_item=(NetworkImageView) convertView.findViewById(R.id.image_my_order_list_item);
			holder.tv_my_order_number_item=(TextView) convertView.findViewById(R.id.tv_my_order_number_item);
			holder.tv_my_order_text=(TextView) convertView.findViewById(R.id.tv_my_order_text);
			holder.tv_my_order_one_price=(TextView) convertView.findViewById(R.id.tv_my_order_one_price);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		String imgUrl = list.get(position).getGoods_image_url();
		// Null or empty URLs are skipped, so such a row keeps whatever image its recycled view
		// showed before.
		if (null != imgUrl && !imgUrl.equals("")) {
			 holder.image_my_order_list_item.setImageUrl(imgUrl, imageLoader);
		}
		// Appending "" hands setText a String, whatever type the count has.
		holder.tv_my_order_number_item.setText(list.get(position).getGoods_num()+"");
		holder.tv_my_order_text.setText(list.get(position).getGoods_name());
		holder.tv_my_order_one_price.setText(list.get(position).getGoods_price());
		return convertView;
	}
	private class ViewHolder{
		public NetworkImageView image_my_order_list_item;//图片
		public TextView tv_my_order_number_item;//数量
		public TextView tv_my_order_text;//产品名
		public TextView tv_my_order_one_price;//零售价
	}
}
