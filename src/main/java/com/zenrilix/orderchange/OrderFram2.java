/*
 * Shows one tab of the order list. It posts a request for orders with order_state 20, flattens the
 * returned groups into one list and hands that list to OrderFram1Adapter. Loading starts in
 * onCreateView if the fragment is already visible, or in setUserVisibleHint once the view exists.
 * Both paths set OrderFragment.pos to 1 first so the adapter shows this tab's buttons. A progress
 * dialog stays up from the post until a response or error arrives.
 */
package com.zenrilix.orderchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.orderclass.MyOrder;
import com.zenrilix.orderclass.MyOrderDatas;
import com.zenrilix.orderclass.MyOrderGroupList;
import com.zenrilix.orderclass.MyOrderList;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFram2 extends Fragment {

	private View view;
	private ListView lv;
	private MyProgressDialog dialog;
	private List<MyOrderGroupList> order_group_list;
	/**
	 * Rebuilt on each load and shared with the adapter, which removes orders from it in place.
	 */
	private List<MyOrderList> order_list;
	private Gson gson;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_order_vp, null);
		// Covers the case where the fragment is visible before its view exists, when
		// setUserVisibleHint returned early.
		if (getUserVisibleHint()) {
			OrderFragment.pos = 1;
			initialize();
		}
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The view check keeps initialize from running before onCreateView, since findID reads
		// view.
		if (isVisibleToUser && view != null) {
			OrderFragment.pos = 1;
			initialize();
		}
	}

	/**
	 * Each call creates a new Gson and progress dialog and posts a fresh request, so every time
	 * the tab becomes visible it reloads.
	 */
	private void initialize() {
		findID();
		postOrder();
	}

	private void findID() {
		lv = (ListView) view.findViewById(R.id.lv);
		gson = new Gson();
		dialog = new MyProgressDialog(getActivity());
	}

	private void myadapter() {
		// A new adapter replaces the old one, so rows show only this response's orders.
		OrderFram1Adapter adapter = new OrderFram1Adapter(getActivity(), order_list, SingleRequestQueue.getRequestQueue(getActivity()), gson);
		lv.setAdapter(adapter);
	}

	private void postOrder() {
		dialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, OrderFragment.url_order, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("dxx", "order_s=" + s);
				MyOrder myOrder = gson.fromJson(s, MyOrder.class);
				MyOrderDatas datas = myOrder.getDatas();
				order_group_list = datas.getOrder_group_list();
				// Groups are flattened in server order. For example, groups holding 2 and 1 orders
				// give a list of 3, and an empty group list gives an empty adapter.
				order_list = new ArrayList<MyOrderList>();
				for (int i = 0; i < order_group_list.size(); i++) {
					for (int j = 0; j < order_group_list.get(i).getOrder_list().size(); j++) {
						MyOrderList order = order_group_list.get(i).getOrder_list().get(j);
						order_list.add(order);
					}
				}
				myadapter();
				dialog.cancel();
			}
		}, new Response.ErrorListener() {
			// Failures are only logged, and the dialog is closed so the screen is not blocked.
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("dxx", "order_error=" + volleyError);
				dialog.cancel();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", OrderFragment.login_key);
				// Only one page is requested, with page=100 and curpage=1, so nothing the server
				// puts on later pages is shown.
				map.put("page", "100");
				map.put("curpage", "1");
				map.put("order_state", "20");
				Log.i("dxx", "page=100&curpage=1&order_state=20");
				return map;
			}
		};
		SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
	}
}
