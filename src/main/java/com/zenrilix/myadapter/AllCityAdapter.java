/*
 * Shows a list of plain strings in an adapter view, one simple_list_item_1 text row per entry.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 定位城市和热门城市的适配器
 */
public class AllCityAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public AllCityAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Reads the size on every call, so the caller's list is shared and later changes appear
		// after notifyDataSetChanged.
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
			// Inflated with the parent for its layout params but not attached to it; the root of
			// this layout is a TextView, which the cast below relies on.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position));
		return convertView;
	}
}
