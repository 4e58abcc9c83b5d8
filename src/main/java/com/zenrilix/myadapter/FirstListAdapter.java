/*
 * Shows a fixed String array as simple_list_item_1 text rows; each position indexes the array
 * directly and is also used as the item id.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 茶楼列表筛选下拉框的适配器
 */
public class FirstListAdapter extends BaseAdapter {
	private Context context;
	private String[] str;

	public FirstListAdapter(Context context, String[] str) {
		this.context = context;
		this.str = str;
	}

	@Override
	public int getCount() {
		// The array is held by reference, so an element the caller replaces shows on the next
		// bind, while the row count stays the array length.
		return str.length;
	}

	@Override
	public Object getItem(int position) {
		return str[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast below works because this layout's root is a TextView.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(str[position]);
		return convertView;
	}
}
