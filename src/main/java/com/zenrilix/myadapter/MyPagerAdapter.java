/*
 * Supplies a ViewPager with pre-built page views, one per position, and binds each page's ListView
 * to a new OrderListAdapter built from the order groups stored under that position in the shared
 * map. Each call to instantiateItem overwrites the static adapter field, so it holds the adapter
 * of the page created most recently. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager recreate every page and rebuild its adapter from the
 * current map. postOrder posts a page request and, on success, stores the parsed groups in the map
 * and rebinds.
 */
package com.zenrilix.myadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.orderclass.MyOrder;
import com.zenrilix.orderclass.MyOrderDatas;
import com.zenrilix.orderclass.MyOrderGroupList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPagerAdapter extends PagerAdapter{
    private MyProgressDialog dialog;
    private List<View> list;
    private Context context;
    /**
     * Static, so there is one slot across all instances, and it is replaced on every
     * instantiateItem call.
     */
    public static OrderListAdapter adapter;
    /**
     * This is the ListView of the page instantiated last; myadapter sets its adapter on whatever
     * list this holds when it runs.
     */
    private ListView lv;
    private RequestQueue mRequestQueue;

    /**
     * Keyed by page position. This is the caller's own map object, so entries written by postOrder
     * are visible to the caller.
     */
    private Map<Integer, List<MyOrderGroupList>>  map_order_list;
    private List<MyOrderGroupList> order_group_list;

    private String key;
    /**
     * Sent as the curpage parameter and passed on to each OrderListAdapter.
     */
    private int page_list=2;

    private String url_order = CCActivity.url + "/app/index.php?act=member_order&op=order_list";
    private Gson gson;


    /**
     * Stores the shared collaborators and creates the progress dialog that postOrder shows while a
     * request is pending.
     */
    public MyPagerAdapter(List<View> list, Context context, Map<Integer, List<MyOrderGroupList>>  map_order_list,
                          RequestQueue mRequestQueue,Gson gson,String key,int page_list) {
        this.context = context;
        this.list=list;
        this.map_order_list=map_order_list;
        this.mRequestQueue=mRequestQueue;
        this.gson=gson;
        this.key=key;
        this.page_list=page_list;
        dialog=new MyProgressDialog(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager reuses the same View object for a position, and a View can have only one
        // parent, so destroyItem must remove it before it is added here again.
        container.addView(list.get(position), 0);
        View v=list.get(position);
        lv = (ListView) v.findViewById(R.id.lv);
        myadapter(position);
        Log.i("dxx",""+position);
        return v;
    }
    private void myadapter(int position){
        // The map must hold a list for every page position, since OrderListAdapter calls size() on
        // it when it is bound.
        adapter=new OrderListAdapter(map_order_list.get(position),context,position,mRequestQueue,gson,key,page_list);
        lv.setAdapter(adapter);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as changed forces the pager to destroy and re-instantiate each page
        // on a data change, so each page's list gets a new adapter.
        return POSITION_NONE;
    }
    private void postOrder(final int position) {
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_order,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.i("dxx","order_s=" + s);
                        MyOrder myOrder = gson.fromJson(s,MyOrder.class);
                        MyOrderDatas MyOrderDatas = myOrder.getDatas();
                        order_group_list=MyOrderDatas.getOrder_group_list();
                        // This replaces any groups already stored for the position before the list
                        // is rebound to them.
                        map_order_list.put(position,order_group_list);
                        myadapter(position);
                        // The dialog is only closed here; the error listener leaves it showing.
                        dialog.cancel();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key",key);
                map.put("page","100");
                map.put("curpage",""+page_list);
                return map;
            }
        };
        mRequestQueue.add(stringRequest);
    }

}
