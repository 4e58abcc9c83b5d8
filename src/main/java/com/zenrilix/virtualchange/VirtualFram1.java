/*
 * First order tab: fetches orders with order_state 10 as soon as its view is built and shows them
 * in a ListView. onCreateView inflates the list layout, and findID binds the list and creates the
 * Gson parser and the progress dialog. postOrder then sends a POST through the queue from
 * SingleRequestQueue. The response is parsed into VirtualOrder, and the order list inside its
 * datas is kept in order_lists. myadapter wraps that list in a VirtualListAdapter with tab index 0
 * and the login key from VirtualFragment. Unlike the other three tabs, this one loads without
 * waiting for a visibility hint.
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
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualFram1 extends Fragment {
    private View view;
    private ListView lv;
    /**
     * Uses the same order_list endpoint as tabs two and three. Only the order_state parameter sets
     * them apart.
     */
    private String url_parlor = CCActivity.url + "/app/index.php?act=member_vr_order&op=order_list";
    private Gson gson;
    private List<VirtualOrderOrderList> order_lists;
    private MyProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout_ attributes on its root are not
        // applied.
        view = inflater.inflate(R.layout.layout_order_vp, null);
        initialize();
        return view;
    }

    private void initialize() {
        findID();
        // Loading starts right away, so this tab's request goes out as soon as its view is built,
        // whether or not the tab is on screen.
        postOrder();
    }

    private void findID() {
        lv = (ListView) view.findViewById(R.id.lv);
        gson = new Gson();
        dialog = new MyProgressDialog(getActivity());
    }

    private void myadapter() {
        // Uses this tab's index, 0.
        VirtualListAdapter adapter = new VirtualListAdapter(order_lists, getActivity(), 0,
                SingleRequestQueue.getRequestQueue(getActivity()), gson, VirtualFragment.login_key);
        // Reached only after a successful parse, so order_lists is non-null here.
        lv.setAdapter(adapter);
    }

    private void postOrder() {
        // The dialog is cancelled on success, on an unusable body and on an error.
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_parlor, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "parlor_s=" + s);
                // A body Gson cannot parse, or one missing "datas", closes the dialog and is
                // skipped.
                VirtualOrder virtualOrder;
                try {
                    virtualOrder = gson.fromJson(s, VirtualOrder.class);
                } catch (JsonSyntaxException e) {
                    dialog.cancel();
                    return;
                }
                // A body that is the JSON literal null, or an empty body, makes fromJson return
                // null. That case is handled here in the same way as a missing datas.
                VirtualOrderDatas datas = virtualOrder == null ? null : virtualOrder.getDatas();
                if (datas == null || datas.getOrder_list() == null) {
                    dialog.cancel();
                    return;
                }
                order_lists = datas.getOrder_list();
                myadapter();
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("key", VirtualFragment.login_key);
                // These parameters are fixed: the login key, order_state 10, page 50 and curpage
                // 1. No other curpage is ever requested.
                map.put("order_state", "10");
                map.put("page", "50");
                map.put("curpage", "1");
                return map;
            }
        };
        // The request is only queued here. The listeners above run later on the main thread, once
        // the response or an error arrives.
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }

}
