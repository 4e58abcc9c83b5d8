/*
 * Shows the first order page: a list of orders fetched with one POST and drawn by
 * OrderFram1Adapter. When its view is created, the fragment finds the list and builds the Gson
 * parser and progress dialog. It then posts key, page, curpage and order_state to
 * OrderFragment.url_order. The response is parsed into MyOrder, the order lists of every group are
 * flattened into one list, and a new adapter is set on that list.
 */
package com.zenrilix.orderchange;

import android.os.Bundle;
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

public class OrderFram1 extends Fragment {
    private View view;
    private ListView lv;
    private Gson gson;
    private MyProgressDialog dialog;
    private List<MyOrderGroupList> order_group_list;
    private List<MyOrderList> order_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_order_vp, null);
        initialize();//初始化
        return view;
    }

    /**
     * findID must run first, since postOrder uses the dialog and the Gson instance it creates.
     */
    private void initialize() {
        findID();//寻找控件
        postOrder();
    }

    /**
     * 判断当前fragment是否可见
     * false:当前fragment未被选中，true:当前fragment已被选中
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the becoming-visible case writes pos; losing visibility leaves it for the next
        // shown page to set.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            OrderFragment.pos = 0;
        }
    }

    private void findID() {
        lv = (ListView) view.findViewById(R.id.lv);
        gson = new Gson();
        dialog = new MyProgressDialog(getActivity());
    }

    /**
     * Called only from onResponse, after order_list is filled. Each call builds a new adapter that
     * shares the app request queue and this Gson instance.
     */
    private void myadapter() {
        OrderFram1Adapter adapter = new OrderFram1Adapter(getActivity(),
                order_list,
                SingleRequestQueue.getRequestQueue(getActivity()), gson);
        lv.setAdapter(adapter);
    }

    private void postOrder() {
        dialog.show();//显示对话框
        //订单信息，传入key值，order_state=10，page每次最多100，curpage从1开始
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                OrderFragment.url_order, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("dxx", "order_s=" + response);
                //解析json
                MyOrder myOrder = gson.fromJson(response, MyOrder.class);
                MyOrderDatas datas = myOrder.getDatas();
                order_group_list = datas.getOrder_group_list();
                // Flattens the groups in order: groups holding 2 and 3 orders give a list of 5,
                // with the first group's orders first.
                order_list = new ArrayList<MyOrderList>();
                for (int i = 0; i < order_group_list.size(); i++) {
                    for (int j = 0; j < order_group_list.get(i).getOrder_list().size(); j++) {
                        MyOrderList order = order_group_list.get(i).getOrder_list().get(j);
                        order_list.add(order);
                    }
                }
                //创建适配器
                myadapter();
                // The dialog closes here on success; the error listener closes it after a failed
                // request.
                dialog.cancel();//进度条
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure no adapter is set, so the list keeps whatever it showed before, which
                // is empty on first load.
                dialog.cancel();//进度条
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", OrderFragment.login_key);
                map.put("page", "100");//获取最多订单数
                map.put("curpage", "1");
                map.put("order_state", "10");
                // Logs the fixed parameters only, not the key.
                Log.i("dxx", "page=100&curpage=1&order_state=10");
                return map;
            }
        };
        // Volley runs the request off the main thread and delivers both listeners on it, so they
        // can touch the list view and dialog directly.
        SingleRequestQueue.getRequestQueue(getActivity()).add(stringRequest);
    }
}
