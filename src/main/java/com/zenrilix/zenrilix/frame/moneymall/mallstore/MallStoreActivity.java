/*
 * Shows exchange goods in a two-column grid, loading them one page at a time over HTTP with Volley
 * and parsing each response with Gson. onCreate runs initialize, which binds views, shows a
 * loading dialog, requests the first page and registers the listeners. Each response is appended
 * to the shared list_exchange. The grid adapter is built on the first response that adds goods and
 * is only notified after that. onStop cancels the tagged request and records whether it was still
 * running, so onResume can request that page again.
 */
package com.zenrilix.zenrilix.frame.moneymall.mallstore;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.moneymall.ExchangeAdapter;
import com.zenrilix.zenrilix.bean.moneymall.PresentList;
import com.zenrilix.zenrilix.bean.moneymall.PresentListDatas;
import com.zenrilix.zenrilix.bean.moneymall.PresentListPointprodList;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.moneymall.mallgoodsdetail.MallGoodsDedtailActivity;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 要玩币商城
 *
 */
public class MallStoreActivity extends BaseActivity {
    //兑换商品列表
    public static List<PresentListPointprodList> list_exchange_0;
    /**
     * Holds every page loaded so far, in order; item clicks index it by grid position, and the
     * adapter is built over this same list.
     */
    public static List<PresentListPointprodList> list_exchange;

    private MyGridView mGrid_exchange;

    private PullToRefreshScrollView sv;

    private ExchangeAdapter adapter;
    private Gson gson;
    private String url_exchange;
    /**
     * Number of goods per page, sent as the "page" parameter; curpage is the 1-based page number.
     */
    private int page = 16;
    private int curpage = 1;
    /**
     * Counts successful responses since findID reset it to 0, so the first response can be
     * recognised even when it adds nothing.
     */
    private int count;
    /**
     * List size taken before each request; if the list is the same size afterwards, the page was
     * empty.
     */
    private int data_lenght;
    /**
     * True once the adapter exists; later non-empty pages only notify it.
     */
    private boolean refresh = false;
    private boolean pending = false;
    /**
     * Set in onStop from pending, so a request cancelled by onStop is sent again in onResume.
     */
    private boolean reload = false;

    private String tag = "MallStoreActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallmoney);


        initialize();
    }


    /**
     * 初始化
     */
    private void initialize() {
        setToolBarTitle("要玩币商城");
        findID();

        showDialog(this, "加载中...");
        getdatas();// 获取商品数据
        myclcik();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (reload) {
            reload = false;
            getdatas();
        }


    }


    /**
     * 关联id
     */
    private void findID() {
        mGrid_exchange = (MyGridView) findViewById(R.id.mGrid_exchange);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);

        // Only the pull-from-end gesture is enabled, and it loads the next page.
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gson = new Gson();

        // Replaces the list and resets count, so calling initialize again starts from empty.
        list_exchange = new ArrayList<>();

        count = 0;
    }


    /**
     * 点击事件
     */
    private void myclcik() {
        // 商品详情
        mGrid_exchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(MallStoreActivity.this,
                        MallGoodsDedtailActivity.class);
                intent.putExtra("goods_id",
                        list_exchange.get(position).getPgoods_id());
                startActivity(intent);
            }
        });

        // SV监听
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Goes back to page 1 and runs initialize again, which replaces the list, shows
                // the dialog and sends a new request.
                curpage = 1;
                initialize();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Advances the page before the request; the error path rolls it back so the next
                // pull asks for the same page.
                curpage = curpage + 1;
                getdatas();
            }
        });


    }


    //填充适配器
    private void myadapter() {
        adapter = new ExchangeAdapter(this, list_exchange, MyApplication.getRequestQueue());
        mGrid_exchange.setAdapter(adapter);
        mGrid_exchange.setNumColumns(2);

    }

    /**
     * 获取要玩币兑换商品数据
     */
    private void getdatas() {
        // With page 16 and curpage 3, this asks for the third block of 16 goods.
        url_exchange = "http://www.mallshop.example//app/index.php?act=pointprod&op=plist&page=" + page
                + "&curpage=" + curpage;

        data_lenght = list_exchange.size();
        pending = true;
        StringRequest request = new StringRequest(url_exchange, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pending = false;
                Log.i("dxx", "exchange_s=" + response);
                PresentList ExchangeInfo = gson.fromJson(response, PresentList.class);
                PresentListDatas data = ExchangeInfo.getDatas();
                list_exchange_0 = data.getPointprod_list();

                // Example: 32 goods are loaded and the next page returns none, so the size is
                // still 32 and the toast shows; an empty first page (count 1) still builds the
                // adapter.
                count = count + 1;
                for (int i = 0; i < list_exchange_0.size(); i++) {
                    PresentListPointprodList main = list_exchange_0.get(i);
                    list_exchange.add(main);
                }
                Log.i("dxx", "list_exchange2=" + list_exchange);
                if (list_exchange.size() == data_lenght) {
                    Toast.makeText(MallStoreActivity.this, "没有更多商品", Toast.LENGTH_SHORT).show();
                    if (count == 1) {
                        myadapter();
                    }
                } else {
                    if (!refresh) {
                        myadapter();
                        refresh = true;
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                dismissDialog();
                // Ends the pull animation; the error path below does the same.
                sv.onRefreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("dxx", volleyError.getMessage(), volleyError);
                pending = false;
                // Undoes the increment from onPullUpToRefresh but never goes below page 1.
                if (curpage > 1) {
                    curpage = curpage - 1;
                }
                dismissDialog();
                sv.onRefreshComplete();
            }
        });
        request.setTag(tag);
        MyApplication.getRequestQueue().add(request);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only requests carrying this activity's tag in the shared queue.
        MyApplication.getRequestQueue().cancelAll(tag);
        reload = pending;
    }
}
