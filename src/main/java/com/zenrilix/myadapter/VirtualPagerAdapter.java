/*
 * Feeds a pager with pages from a prebuilt list of views, one page per list entry. Instantiating a
 * page adds its view to the container at index 0. The ListView with id lv inside that view then
 * gets a new VirtualListAdapter, built from the map entry for that position plus the shared
 * context, request queue, Gson and key. The view itself is returned as the page key. Destroying a
 * page only detaches the view, and the list keeps it for the next instantiation.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.zenrilix.zenrilix.R;
import com.zenrilix.parlorclass.VirtualOrderOrderList;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class VirtualPagerAdapter extends PagerAdapter{
	private List<View> list;
	private Context context;
	private Map<Integer,List<VirtualOrderOrderList>> map_order_list;
	private RequestQueue mRequestQueue;
	private Gson gson;
	private String key;
	
	public VirtualPagerAdapter(List<View> list, Context context,
			Map<Integer, List<VirtualOrderOrderList>> map_order_list,
			RequestQueue mRequestQueue,Gson gson,String key) {
		super();
		this.context = context;
		this.list = list;
		this.map_order_list = map_order_list;
		this.mRequestQueue = mRequestQueue;
		this.gson = gson;
		this.key = key;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their own view object, which is exactly what instantiateItem returns.
		return view == object;
	}

   @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(list.get(position), 0);
        View v = list.get(position);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        myadapter(lv,position);
        return v;
    }

	private void myadapter(ListView lv,int position) {
		// A new adapter is built on every instantiation; Map.get yields null when the map has no
		// entry for this position.
		VirtualListAdapter adapter = new VirtualListAdapter(map_order_list.get(position), context,position,mRequestQueue,gson,key);
		lv.setAdapter(adapter);
	}
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));// 删除页卡
    }
}
