/*
 * Shows a store's goods as rows of current price, struck-through market price and name, reusing
 * row views through a tag-held ViewHolder.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.myclass.FirstGoodsList;

import java.util.List;

public class FirstPriceAdapter extends BaseAdapter{

	private Context context;
	private List<FirstGoodsList> list;
	
	public FirstPriceAdapter(Context context, List<FirstGoodsList> list) {
		this.context = context;
		this.list = list;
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
		ViewHolder h = null;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_first_price_list,null);
			h=new ViewHolder();
			h.tv_first_list_price_now=(TextView) convertView.findViewById(R.id.tv_first_list_price_now);
			h.tv_first_list_price_old=(TextView) convertView.findViewById(R.id.tv_first_list_price_old);
			h.tv_first_list_news=(TextView) convertView.findViewById(R.id.tv_first_list_news);
			convertView.setTag(h);
		}else {
			h=(ViewHolder) convertView.getTag();
		}
		// setFlags replaces all of the paint's flags with the strike-through flag instead of
		// adding to them; the call runs on every bind, recycled or not.
		h.tv_first_list_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// Prefixing "" turns the getter's value into a String, so setText always receives text
		// whatever type the getter returns.
		h.tv_first_list_price_now.setText(""+list.get(position).getGoods_price());
		h.tv_first_list_price_old.setText(""+list.get(position).getGoods_marketprice());
		h.tv_first_list_news.setText(list.get(position).getGoods_name());
		return convertView;
	}

	/**
	 * Caches the three TextViews so findViewById runs only when a row is inflated.
	 */
	private class ViewHolder{
		public TextView tv_first_list_price_now;
		public TextView tv_first_list_price_old;
		public TextView tv_first_list_news;
	}
}
