/*
 * Fourth order tab: fetches a list from the overdue_list endpoint each time the tab is shown and
 * lists it with tab index 3. Loading follows the same visibility-driven path as the third tab:
 * onCreateView only inflates the layout, and setUserVisibleHint runs findID and postOrder whenever
 * the tab becomes visible. The request sends only the login key. The response is read into the
 * same VirtualOrder model as the other tabs and shown through a new VirtualListAdapter.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualFram4 extends Fragment {
    private View view;
    private ListView lv;

    private Gson gson;
    private List<VirtualOrderOrderList> order_lists;
    private MyProgressDialog dialog;
    /**
     * This tab differs from the other three in two ways: it calls op=overdue_list instead of
     * order_list, and it sends no state or paging parameters.
     */
    private String url_old = CCActivity.url + "/app/index.php?act=member_vr_order&op=overdue_list";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_order_vp, null);
        return view;
    }

    private void initialize() {
        findID();
        postOrder();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // findID needs the view built in onCreateView, so that must have run before the tab is
        // shown. Each showing makes a new request.
        if (isVisibleToUser) {
            initialize();
        }
    }

    private void findID() {
        lv = (ListView) view.findViewById(R.id.lv);
        gson = new Gson();
        // A new Gson and a new dialog are created on each load.
        dialog = new MyProgressDialog(getActivity());
    }

    private void myadapter() {
        // Uses this tab's index, 3.
        VirtualListAdapter adapter = new VirtualListAdapter(order_lists, getActivity(), 3,
                SingleRequestQueue.getRequestQueue(getActivity()), gson, VirtualFragment.login_key);
        lv.setAdapter(adapter);
    }

    private void postOrder() {
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_old, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("dxx", "old_s=" + s);
                // The body is read with the same VirtualOrder model as the order_list tabs, so
                // this endpoint's reply is expected to carry datas and order_list in that shape.
                VirtualOrder virtualOrder = gson.fromJson(s, VirtualOrder.class);
                VirtualOrderDatas datas = virtualOrder.getDatas();
                // The new list replaces order_lists completely before the adapter is rebuilt.
                order_lists = datas.getOrder_list();
                myadapter();
                dialog.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors only close the dialog. No message is shown, and the list stays as it was.
                dialog.cancel();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Only the login key is sent. When no login is stored, it is the default that
                // VirtualFragment read from preferences.
                map.put("key", VirtualFragment.login_key);
                return map;
            }
        };
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }
}
