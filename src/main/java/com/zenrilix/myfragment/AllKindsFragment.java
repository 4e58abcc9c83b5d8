/*
 * Shows two linked lists: top-level goods classes in lv_all_kinds and the sub-classes of the
 * selected one in lv_all_kinds_name. Loading is a chain of Volley requests. getAllGoods fetches
 * the top level, getAllKindsName fetches the sub-classes of the selected entry, and
 * getAllKindsName2 sends one request per sub-class, gathering their lists into map_kinds by index.
 * The second adapter is built only after every third-level request has answered, and the progress
 * dialog spans the last two stages. A tap on a top-level entry restarts the chain from the second
 * stage.
 */
package com.zenrilix.myfragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.AllKindsAdapter;
import com.zenrilix.myadapter.AllKindsNameAdapter;
import com.zenrilix.myclass.ProductKinds;
import com.zenrilix.myclass.ProductKindsClassList;
import com.zenrilix.myclass.ProductKindsDatas;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.product.Product;
import com.zenrilix.product.ProductClassList;
import com.zenrilix.product.ProductDatas;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllKindsFragment extends Fragment {
	private View view;
	private ListView lv_all_kinds;
	private ListView lv_all_kinds_name;
	private AllKindsAdapter adapter;
	private AllKindsNameAdapter adapter2;
	private FragmentManager manager;
	private Gson gson;
	private String url_all;
	private MyProgressDialog dialog;
	/**
	 * Index of the selected top-level entry; it is static, so a recreated fragment reloads the
	 * last selection rather than entry 0.
	 */
	public static int state_kinds;

	private List<ProductClassList> all_class_list;
	private List<ProductKindsClassList> class_list;
	private List<ProductKindsClassList> class_list_three;
	/**
	 * Static and public; maps each sub-class position to its third-level list, and is replaced
	 * with a new map on every second-level load.
	 */
	public static Map<Integer,List<ProductKindsClassList>> map_kinds;
	private LruCache<String, Bitmap> lruCache;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_all_product_kinds, null);
		initialize();
		return view;
	}
	
	private void initialize() {
		findID();
		// Only queues the request; all_class_list stays null until the response arrives, so the
		// adapters are created inside the callbacks.
		getAllGoods();
		myclick();
	}

	private void findID() {
		lv_all_kinds = (ListView) view.findViewById(R.id.lv_all_kinds);
		lv_all_kinds_name = (ListView) view.findViewById(R.id.lv_all_kinds_name);
		
		manager = getFragmentManager();
		gson = new Gson();
		url_all = CCActivity.url+"/app/index.php?act=goods_class&op=index";
		map_kinds = new HashMap<Integer, List<ProductKindsClassList>>();
		dialog = new MyProgressDialog(getActivity());
	}
	
	private void myadapter() {
		adapter = new AllKindsAdapter(getActivity(), all_class_list,SingleRequestQueue.getRequestQueue(getActivity()));
		lv_all_kinds.setAdapter(adapter);
	}
	
	private void myadapter2() {
		adapter2 = new AllKindsNameAdapter(getActivity(), class_list);
		lv_all_kinds_name.setAdapter(adapter2);
	}
	
	private void  myclick(){
		lv_all_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				state_kinds = position;
				// Refreshes the top-level rows after the selection changes, then reloads the
				// second level for the tapped entry.
				adapter.notifyDataSetChanged();
				getAllKindsName(state_kinds);
			}
		});
	}
	
	private void getAllGoods() {
				StringRequest stringRequest = new StringRequest(url_all,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String s) {
								//解析
								Log.i("dxx", "kinds_s="+s);
								// The top level parses as Product rather than ProductKinds, so its
								// entries are ProductClassList objects.
								Product product = gson.fromJson(s, Product.class);
								ProductDatas datas = product.getDatas();
								all_class_list = datas.getClass_list();
								myadapter();
								getAllKindsName(state_kinds);
							}
						}, new Response.ErrorListener() {
							// Failure here is ignored: the dialog has not been shown yet, and both
							// lists stay without adapters.
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								
							}
						});
		    SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
	}
	
	private void getAllKindsName(int i) {
		// The dialog closes when the name list is shown, or when the second-level request fails.
		dialog.show();
		// Built from the gc_id of entry i, so i must be a valid index into all_class_list, which
		// exists only after getAllGoods has succeeded.
		String url_kinds = CCActivity.url+"/app/index.php?act=goods_class&op=index&gc_id="+all_class_list.get(i).getGc_id();
		StringRequest stringRequest = new StringRequest(url_kinds,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						//解析
						ProductKinds productKinds = gson.fromJson(s, ProductKinds.class);
						ProductKindsDatas datas = productKinds.getDatas();
						class_list = datas.getClass_list();
						getAllKindsName2();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						dialog.cancel();
						
					}
				});
    SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
	}

	private void getAllKindsName2() {
		// A fresh map each time, so the completion count starts from zero for the new selection.
		map_kinds = new HashMap<Integer, List<ProductKindsClassList>>();
		// With no sub-classes no request is sent, so the list is shown and the dialog closed here,
		// and the loop below runs zero times.
		if(class_list.size()==0){
			myadapter2();
			dialog.cancel();
		}
		for(int i=0;i<class_list.size();i++){
			class_list_three = new ArrayList<ProductKindsClassList>();
			String url_kinds = CCActivity.url+"/app/index.php?act=goods_class&op=index&gc_id="+class_list.get(i).getGc_id();
			Log.i("dxx", "url_kinds="+url_kinds);
			// Captures the loop index for callbacks that run later, so each result is stored under
			// its own sub-class position whatever the arrival order.
			final int finalI = i;
			StringRequest stringRequest = new StringRequest(url_kinds,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String s) {
							//解析
							ProductKinds productKinds = gson.fromJson(s, ProductKinds.class);
							ProductKindsDatas datas = productKinds.getDatas();
							class_list_three = datas.getClass_list();
							// Volley delivers these callbacks on the main thread, so the puts and
							// size checks never run concurrently. With three sub-classes answering
							// in the order 2, 0, 1, the third put makes the size 3 and triggers
							// the display.
							map_kinds.put(finalI, class_list_three);
							Log.i("dxx", "class_list_three="+class_list_three);
							// Completion is counted by map size; a failed request stores an empty
							// list so the count still completes.
							if(map_kinds.size()==class_list.size()){
								myadapter2();
								dialog.cancel();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							map_kinds.put(finalI, new ArrayList<ProductKindsClassList>());
							if(map_kinds.size()==class_list.size()){
								myadapter2();
								dialog.cancel();
							}
							
						}
					});
	    SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
		}
	}

	@Override
	public void onDestroyView() {
		// A view can have only one parent, so it is detached here if it is still attached.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
		parent.removeView(view);
		}
		this.clearCache();
        super.onDestroyView();
	}

	/**
	 * Empties lruCache if it holds entries, logging its size before and after eviction, then drops
	 * the reference; when the cache is null nothing happens.
	 */
	public void clearCache() {
        if (lruCache != null) {
            if (lruCache.size() > 0) {
                Log.d("CacheUtils",
                        "mMemoryCache.size() " + lruCache.size());
                lruCache.evictAll();
                Log.d("CacheUtils",
                        "mMemoryCache.size()" + lruCache.size());
            }
            lruCache = null;
        }
	}
}
