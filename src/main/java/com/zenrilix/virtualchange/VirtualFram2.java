/*
 * Second order tab: fetches orders with order_state 20 each time the tab becomes visible and lists
 * them with tab index 1. Loading is driven by the pager's visibility hints. setUserVisibleHint
 * runs initialize when the tab is shown and its view exists, and onCreateView covers the case
 * where the hint arrived before the view. initialize rebinds the list, makes a fresh Gson and
 * dialog, and posts the request. The parsed order list then feeds a new VirtualListAdapter, and a
 * failed request also shows a short toast.
 */
package com.zenrilix.virtualchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.VirtualListAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.parlorclass.VirtualOrder;
import com.zenrilix.parlorclass.VirtualOrderDatas;
import com.zenrilix.parlorclass.VirtualOrderOrderList;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualFram2 extends Fragment {
    private View view;
    private ListView lv;
    private String url_parlor = CCActivity.url + "/app/index.php?act=member_vr_order&op=order_list";
    private Gson gson;
    private List<VirtualOrderOrderList> order_lists;
    private MyProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads here only if the tab was made visible before its view existed.
        view = inflater.inflate(R.layout.layout_order_vp, null);
        // The view check in setUserVisibleHint works together with this one. On the first showing,
        // whichever of the two runs once both the view and the visible hint exist does the load.
        if (getUserVisibleHint()) {
            initialize();
        }
        return view;
    }

    private void initialize() {
        findID();
        postOrder();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on every switch back to this tab, so each return refetches the list and builds
        // a new Gson and a new dialog.
        if (isVisibleToUser && view != null) {
            initialize();
        }
    }

    private void findID() {
        lv = (ListView) view.findViewById(R.id.lv);
        gson = new Gson();
        // Each load creates a new dialog, and postOrder shows and cancels that one.
        dialog = new MyProgressDialog(getActivity());
    }

    private void myadapter() {
        // Uses this tab's index, 1.
        VirtualListAdapter adapter = new VirtualListAdapter(order_lists, getActivity(), 1,
                SingleRequestQueue.getRequestQueue(getActivity()), gson, VirtualFragment.login_key);
        lv.setAdapter(adapter);
    }

    private void postOrder() {
        // A response or an error cancels this dialog.
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_parlor, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "parlor_s=" + s);
                VirtualOrder virtualOrder = gson.fromJson(s, VirtualOrder.class);
                VirtualOrderDatas datas = virtualOrder.getDatas();
                // The whole list is replaced, and myadapter builds a new adapter from it, so rows
                // from an earlier load are dropped.
                order_lists = datas.getOrder_list();
                myadapter();
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("dxx", "parlor_error=" + volleyError);
                dialog.cancel();
                // Only this tab shows a toast when a load fails. The other tabs just cancel the
                // dialog.
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("key", VirtualFragment.login_key);
                // order_state 20 is this tab's filter. The key, page and curpage values are the
                // same as in tab one.
                map.put("order_state", "20");
                map.put("page", "50");
                map.put("curpage", "1");
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }
}
