/*
 * Lists product categories as rows, each with a checkbox labelled with the category name and a
 * network image. Images load through one Volley ImageLoader with a BitmapCache, created in the
 * constructor from the given queue. Only the row whose position equals
 * AllKindsFragment.state_kinds is drawn checked, so changing that field and refreshing moves the
 * mark.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myfragment.AllKindsFragment;
import com.zenrilix.product.ProductClassList;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

/** 
 * 全部分类适配器
 */
public class AllKindsAdapter extends BaseAdapter {
	private List<ProductClassList> list;
    private ImageLoader imageLoader;
    private RequestQueue mRequestQueue;
	private Context context;
	
	//构造方法
	public AllKindsAdapter(Context context,List<ProductClassList> list,RequestQueue mRequestQueue) {
		super();
		this.context=context;
		this.list=list;
		this.mRequestQueue=mRequestQueue;
		// One loader per adapter, shared by every row, so cached bitmaps are reused across rows.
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
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_all_kinds_list_kinds, null);
			holder.cb_all_kinds_list=(CheckBox)convertView.findViewById(R.id.cb_all_kinds_list);
			holder.image_all_kinds_list=(ImageView)convertView.findViewById(R.id.image_all_kinds_list);
			convertView.setTag(holder);
			
		}else {
			holder=(ViewHolder)convertView.getTag();
		}
		//给控件赋值
		holder.cb_all_kinds_list.setText(list.get(position).getGc_name());
	    // Looked up on every call rather than stored when the holder is created.
	    holder.image_0 = (NetworkImageView) convertView.findViewById(R.id.image_0);
	    String imgUrl = list.get(position).getImage();
	   
		// Null or empty URLs are skipped, so setImageUrl only gets a non-empty address.
		if (imgUrl!=null&&!imgUrl.equals("")) {
			 holder.image_0.setImageUrl(imgUrl, imageLoader);
		}
		// Set in both branches so a recycled row never keeps a check from another position.
		if (position==AllKindsFragment.state_kinds) {
			holder.cb_all_kinds_list.setChecked(true);
		} else {
			holder.cb_all_kinds_list.setChecked(false);
		}
		
		return convertView;
	}
	
	private class ViewHolder{
		public CheckBox cb_all_kinds_list;
		public ImageView image_all_kinds_list;
		public NetworkImageView image_0;
	}

}
