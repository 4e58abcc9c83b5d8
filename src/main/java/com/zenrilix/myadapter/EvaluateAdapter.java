/*
 * Lists the goods of an order with image and name, each row with a tap area that opens the
 * evaluation screen for that item. A tap copies the item's id, image URL, name, price and count
 * into static fields of EvaluateListActivity, then starts EvaluateActivity, which reads them from
 * there. Rows are recycled through a ViewHolder, and images load through one ImageLoader on a
 * BitmapCache.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cc.frame.EvaluateActivity;
import com.cc.frame.EvaluateListActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {
	private Context context;
	private List<MyOrderExtendOrderGoods> list;
	private RequestQueue mRequestQueue;
	private ImageLoader imageLoader;

	public EvaluateAdapter(Context context, List<MyOrderExtendOrderGoods> list,RequestQueue mRequestQueue) {
		this.context = context;
		this.list = list;
		this.mRequestQueue=mRequestQueue;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_evaluate_item, null);
			holder.image_evaluate_item=(NetworkImageView) convertView.findViewById(R.id.image_evaluate_item);
			holder.tv_evaluate_name=(TextView) convertView.findViewById(R.id.tv_evaluate_name);
			holder.lay_evaluate_go=(LinearLayout) convertView.findViewById(R.id.lay_evaluate_go);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		String imgUrl = list.get(position).getGoods_image_url();
        // A null or empty URL is skipped, so the row keeps whatever image its recycled view held.
        if (null != imgUrl && !imgUrl.equals("")) {
			 holder.image_evaluate_item.setImageUrl(imgUrl, imageLoader);
		}
        holder.tv_evaluate_name.setText(list.get(position).getGoods_name());
        // Bound on every getView call, so the captured position follows the row the recycled view
        // now shows.
        myclick(position,holder);
		return convertView;
	}
	private void myclick(final int position,ViewHolder holder) {
		holder.lay_evaluate_go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No extras go on the Intent, so these statics must all be set before
				// startActivity; a later tap overwrites them.
				EvaluateListActivity.evaluate_id=list.get(position).getGoods_id();
				EvaluateListActivity.evlauate_ima=list.get(position).getGoods_image_url();
				EvaluateListActivity.evaluate_name=list.get(position).getGoods_name();
				EvaluateListActivity.evaluate_price=list.get(position).getGoods_price();
				EvaluateListActivity.evaluate_num=list.get(position).getGoods_num();
				// No FLAG_ACTIVITY_NEW_TASK is added, so context has to be an Activity for
				// startActivity to succeed.
				Intent intent = new Intent(context, EvaluateActivity.class);
				context.startActivity(intent);
			}
		});
	}

	private class ViewHolder {
		private NetworkImageView image_evaluate_item;
		private TextView tv_evaluate_name;
		private LinearLayout lay_evaluate_go;
	}
}
