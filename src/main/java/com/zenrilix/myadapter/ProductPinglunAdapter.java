/*
 * Fills list rows from a list of CommonDatas, each row showing a round avatar fetched through
 * Volley's ImageLoader plus a nickname, score, date and content text. Rows are inflated once and
 * then reused through a ViewHolder kept in the view's tag. Each holder also keeps the
 * ImageContainer of its last avatar request, so a recycled row can cancel that request before it
 * asks for the new row's avatar.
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
import com.zenrilix.zenrilix.R;
import com.zenrilix.commonclass.CommonDatas;
import com.zenrilix.myview.RoundImageView;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class ProductPinglunAdapter extends BaseAdapter
{
	private Context context;
	private List<CommonDatas> list;
	private RequestQueue mRequestQueue;
	/**
	 * Built once from the given RequestQueue and a new BitmapCache, so the avatar lookups of every
	 * row in this adapter share one cache.
	 */
	private ImageLoader imageLoader;
	
	public ProductPinglunAdapter(final Context context,
			List<CommonDatas> list, RequestQueue mRequestQueue) 
	{
		super();
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}

	
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position serves as the id, so an id follows the position and not the record if
		// the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_product_pinglun_list, null);
			viewHolder = new ViewHolder();
			viewHolder.image_headpictrue_product_pinglun_list = (RoundImageView) convertView
					.findViewById(R.id.image_headpictrue_product_pinglun_list);
			viewHolder.tv_product_pinglun_list_user = (TextView) convertView
					.findViewById(R.id.tv_product_pinglun_list_user);
			viewHolder.tv_product_pinglun_list_score = (TextView) convertView
					.findViewById(R.id.tv_product_pinglun_list_score);
			viewHolder.tv_product_pinglun_list_date = (TextView) convertView
					.findViewById(R.id.tv_product_pinglun_list_date);
			viewHolder.tv_product_pinglun_list_introduce = (TextView) convertView
					.findViewById(R.id.tv_product_pinglun_list_introduce);

			// The holder is stored in the tag so that later binds of this recycled view reach the
			// same child views without calling findViewById again.
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// 图片异步加载
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				viewHolder.image_headpictrue_product_pinglun_list,
				0,
				0);
		// A recycled row may still have a pending request for the avatar of the row it showed
		// before. Cancelling it keeps that late response from landing in this row's image.
		if (viewHolder.avatarContainer != null)
		{
			viewHolder.avatarContainer.cancelRequest();
		}
		// Both resource ids given to getImageListener are 0, so Volley sets no placeholder or
		// error image, and the view keeps its previous bitmap until the new one arrives. The
		// returned container is kept so the next bind can cancel this request.
		viewHolder.avatarContainer = imageLoader.get(list.get(position).getAvator(), listener);
		
		//设置文本
		viewHolder.tv_product_pinglun_list_user.setText(list.get(position).getMember_nickname());
		viewHolder.tv_product_pinglun_list_score.setText(list.get(position).getGeval_scores());
		viewHolder.tv_product_pinglun_list_date.setText(list.get(position).getGeval_date());
		viewHolder.tv_product_pinglun_list_introduce.setText(list.get(position).getGeval_content());

		return convertView;
	}
	
	/**
	 * Caches one row's child views plus its avatar request. One instance lives in the tag of each
	 * inflated row.
	 */
	private class ViewHolder
	{
		public RoundImageView image_headpictrue_product_pinglun_list;
		public TextView tv_product_pinglun_list_user;
		public TextView tv_product_pinglun_list_score;
		public TextView tv_product_pinglun_list_date;
		public TextView tv_product_pinglun_list_introduce;
		/**
		 * Null until the row is first bound. After that it holds the latest avatar request, and it
		 * is used only to cancel that request.
		 */
		public ImageLoader.ImageContainer avatarContainer;
	}

}
