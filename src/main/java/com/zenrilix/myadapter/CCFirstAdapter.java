/*
 * Feeds a grid of home-page cells from two parallel arrays, one label and one drawable resource
 * per cell, with a view holder caching each cell's image and text views.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

/** 
 * 主页GridView的适配器
 */
public class CCFirstAdapter extends BaseAdapter {
	private Context context;
	private String[] str_kinds;
	/**
	 * Indexed with the same position as str_kinds, so it needs at least as many entries or getView
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private Integer[] first_pictrue;
	
	//构造方法
	public CCFirstAdapter(Context context,String[] str_kinds,Integer[] first_pictrue) {
		super();
		this.context=context;
		this.str_kinds=str_kinds;
		this.first_pictrue=first_pictrue;
	}
	

	@Override
	public int getCount() {
		// The cell count comes only from the label array.
		return str_kinds.length;
	}

	@Override
	public Object getItem(int position) {
		return str_kinds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 声明布局的控件
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			// 装载布局文件
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_ccfirst_item, null);
			// 找到控件
			holder.image_ccfirst_item=(ImageView)convertView.findViewById(R.id.image_ccfirst_item);
			holder.tv_ccfirst_item=(TextView)convertView.findViewById(R.id.tv_ccfirst_item);
			// Tagging the view lets a recycled cell reuse its looked-up views instead of calling
			// findViewById again.
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// 设置控件内容
        holder.image_ccfirst_item.setImageResource(first_pictrue[position]);
        holder.tv_ccfirst_item.setText(str_kinds[position]);
		//返回视图
		return convertView;
	}
	
	// 内部类
	private class ViewHolder{
		private ImageView image_ccfirst_item;
		private TextView tv_ccfirst_item;
		
	}
}
