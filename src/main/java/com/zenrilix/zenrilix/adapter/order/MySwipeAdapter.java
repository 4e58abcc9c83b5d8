/*
 * Shows a message list in which each row is a SwipeItemLayout that pairs a content view with a
 * swipe-out delete view. Tapping delete captures that message and POSTs its message_id with the
 * login key from the hosting BaseActivity. On a response with code "200" the message is removed
 * from the shared list and the view refreshes. The context must be a BaseActivity, and the caller
 * supplies the RequestQueue and Gson.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.bean.news.NewsDatas;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.swiplistview.SwipeItemLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySwipeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared with the caller; delete removes entries from this list directly.
	 */
	private List<NewsDatas> list;
	private RequestQueue mRequestQueue;
	private Gson gson;
	/**
	 * Endpoint that every delete POST targets.
	 */
	private String url_delete = "https://www.mall.example/app/index.php?act=member_information&op=dropbatchmsg";
	
	public MySwipeAdapter(Context context, List<NewsDatas> list,
						  RequestQueue mRequestQueue, Gson gson) {
		super();
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		this.gson = gson;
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
		// The position doubles as the id, so ids shift after a removal.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Both layouts are inflated only when no recycled view is passed in, and the holder is
		// stored as the tag so later binds reuse the views already found.
		if (convertView == null) {
			holder = new ViewHolder();
			// SwipeItemLayout内容项
			
			// listview的未滑动显示的item_layout
			View mContentView = LayoutInflater.from(context).inflate(
					R.layout.layout_swipe_news1, null);
			// listview adapter滑出的item_layout 里面就是几个删除管理选项
			
			View mLeftView = LayoutInflater.from(context).inflate(
					R.layout.layout_swipe_news2, null);
			convertView = new SwipeItemLayout(mContentView, mLeftView, null,
					null);
			// The delete control lives in the swipe-out view, so it is looked up there, while the
			// texts and image come from the content view.
			holder.rlay_delete = (RelativeLayout) mLeftView.findViewById(R.id.rlay_delete);

			holder.tv_news_1 = (TextView) mContentView.findViewById(R.id.tv_news_1);
			holder.tv_news_2 = (TextView) mContentView.findViewById(R.id.tv_news_2);
			holder.tv_news_time = (TextView) mContentView.findViewById(R.id.tv_news_time);
			holder.image_news = (ImageView) mContentView.findViewById(R.id.image_news);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_news_1.setText(list.get(position).getFrom_member_name());
		holder.tv_news_2.setText(list.get(position).getMessage_body());
		holder.tv_news_time.setText(list.get(position).getMessage_time());

		// if_read "0" shows the image_news marker and any other value hides it; both cases are set
		// because rows are recycled.
		if (list.get(position).getIf_read().equals("0")) {
			holder.image_news.setVisibility(View.VISIBLE);
		}else{
			holder.image_news.setVisibility(View.GONE);
		}

		// The listener is reattached on every bind, so a recycled row deletes the position it now
		// shows.
		myclick(holder, position);
		return convertView;
	}

	private void myclick(ViewHolder holder, final int position) {
		
		holder.rlay_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				delete(position);
				
			}
		});
		
	}

	/**
	 * The item is captured at click time, so remove and message_id target it even if the list
	 * shifts before the response arrives.
	 */
	private void delete(final int position) {
		final NewsDatas item = list.get(position);
		
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_delete,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "delete_s="+s);
						// The body is parsed as DelAddress, and its datas message is toasted
						// whatever the code is.
						DelAddress deladdr = gson.fromJson(s, DelAddress.class);
						DelAddressDatas addressDatas = deladdr.getDatas();
						Toast.makeText(context, addressDatas.getMsg(), Toast.LENGTH_SHORT).show();

						// Only code "200" removes the item, but notifyDataSetChanged runs either
						// way.
						if (deladdr.getCode().equals("200")){
							list.remove(item);
						}
						notifyDataSetChanged();

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Failed requests are only logged, and the list stays as it was.
				Log.i("dxx", volleyError.getMessage(), volleyError);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<>();
				// Volley calls getParams when it builds the form body, and this cast needs the
				// adapter's context to be a BaseActivity.
				map.put("key", ((BaseActivity) context).getLoginKey());
				map.put("message_id", item.getMessage_id());
				return map;
			}
		};
		
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Caches the row's views so getView skips repeated findViewById calls.
	 */
	private class ViewHolder {
		private RelativeLayout rlay_delete;
		public TextView tv_news_1,tv_news_2,tv_news_time;
		public ImageView image_news;
	}

}
