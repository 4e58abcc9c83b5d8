/*
 * Shows the user's exchange order history in a pull-to-refresh list that loads pages from the mall
 * server. initialze rebuilds the activity's state (views, Gson, login key, an empty list, curpage
 * 1), fetches page one and registers the refresh listener. Pulling down repeats that reset, and
 * pulling up asks for the next page. Each response is appended to the shared list. Page one gets a
 * new adapter over that list, and later pages only notify the existing adapter. The handler also
 * calls initialze, so any message it receives triggers the same full reload.
 */
package com.zenrilix.zenrilix.frame.moneymall.exchangerecord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.moneymall.ExchangeDetailsAdapter;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeList;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListDatas;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListpOrderList;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity{

    private PullToRefreshListView lv_exchange_details;
    private ListView lv;
    private String url_exchange_details;
    private String login_key;
    private Gson gson;
    private List<ExchangeListpOrderList> list;
    private ExchangeDetailsAdapter adapter;
    private List<ExchangeListpOrderList> pOrderList;
    private int page=10,curpage=1;
    /**
     * Passed to the adapter. Whatever message reaches it resets the list and refetches from page
     * one.
     */
    private Handler handler= new Handler(){
        public void handleMessage(Message msg) {
            initialze();
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_details);
        initialze();
    }

    private void initialze() {
        setToolBarTitle("兑换记录");
        findID();
        getdatas();
        myclick();
    }

    private void findID() {
        lv_exchange_details=(PullToRefreshListView) findViewById(R.id.lv_exchange_details);
        lv=lv_exchange_details.getRefreshableView();
        lv_exchange_details.setMode(PullToRefreshBase.Mode.BOTH);
        gson=new Gson();
        login_key=getLoginKey();
        list=new ArrayList<ExchangeListpOrderList>();
        // page is the page size sent with each request and curpage the 1-based page number. Both
        // are set before any fetch can run.
        page=16;curpage=1;
    }

    private void myclick() {
        lv_exchange_details.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // initialze sets curpage to 1 again in findID and swaps in a new empty list, so
                // old rows are dropped rather than duplicated.
                curpage=1;
                initialze();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With curpage at 1, the first pull-up requests curpage=2 with page=16. The rows
                // it returns are appended to the existing list.
                curpage++;
                getdatas();
            }
        });
    }

    private void myadapter() {

        // The adapter wraps the same list that later responses append to, so notifyDataSetChanged
        // is enough for the following pages.
        adapter = new ExchangeDetailsAdapter(ExchangeRecordActivity.this,list,
                MyApplication.getRequestQueue(),login_key,gson,handler);
        lv.setAdapter(adapter);
    }

    private void getdatas() {

        url_exchange_details = "http://www.mall.example//app/index.php?act=pbuy&op=p_orderlist" +
                "&key="+login_key+
                "&page="+page+
                "&curpage="+curpage;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,url_exchange_details,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("dxx","exchange_details_s="+response);
                        // Volley runs this listener on the main thread, so it can safely touch the
                        // list, the adapter and the views.
                        ExchangeList exchangeList=gson.fromJson(response,ExchangeList.class);
                        ExchangeListDatas exchangeListDatas=exchangeList.getDatas();
                        String code=exchangeList.getCode();
                        // Any code other than "200" shows the server's error text and leaves the
                        // list and adapter as they were.
                        if (code.equals("200")){
                            pOrderList = exchangeListDatas.getPorder_list();
                            if (pOrderList.size()>0){
                                for (int i=0;i<pOrderList.size();i++){
                                    ExchangeListpOrderList pOrder = pOrderList.get(i);
                                    list.add(pOrder);
                                }
                            }else {
                                // curpage has already moved forward even when the page comes back
                                // empty.
                                Toast.makeText(ExchangeRecordActivity.this,"没有更多订单",Toast.LENGTH_SHORT).show();
                            }
                            // On page one, an adapter is built even for an empty result, so the
                            // list always ends up bound to the fresh list from findID.
                            if (curpage==1){
                                myadapter();
                            }else {
                                adapter.notifyDataSetChanged();
                            }

                        }else {
                            Toast.makeText(ExchangeRecordActivity.this,exchangeListDatas.getError(),Toast.LENGTH_SHORT).show();
                        }
                        // Both the success and error paths end the refresh; otherwise the pull
                        // indicator would keep spinning.
                        lv_exchange_details.onRefreshComplete();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        lv_exchange_details.onRefreshComplete();
                        Log.e("dxx",volleyError.getMessage(),volleyError);
                    }
                });
        MyApplication.getRequestQueue().add(stringRequest);
    }
}
