/*
 * Lists the user's points-goods exchange orders, fetched page by page with a POST to the pbuy
 * p_orderlist endpoint using the stored login key. initialze runs findID, which resets paging and
 * the list, then getdatas and myclick. Pull-down and any message sent to handler both call
 * initialze, so the list reloads from page 1. A response for curpage 1 binds a new
 * ExchangeDetailsAdapter; later pages are appended and only notify it. The adapter is constructed
 * with handler, which is how a message can reach it.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeList;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListDatas;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListpOrderList;
import com.zenrilix.myadapter.ExchangeDetailsAdapter;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券专区兑换券详情
 */
public class ExchangeDetailsActivity extends Activity {

	private RelativeLayout rlay_exchange_details_back;
	private PullToRefreshListView lv_exchange_details;
	private ExchangeDetailsAdapter adapter;
	private SharedPreferences share;
	private String login_key,url_exchange_details;
	private Gson gson;
	private List<ExchangeListpOrderList> list,list_0;
	private ListView lv;
	/**
	 * page is the page size sent in the URL (16), and curpage is the 1-based page number. findID
	 * sets both back to these values on every initialze.
	 */
	private int page=16,curpage=1;
	private MyProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_details_old);
		initialze();
	}
	
	private void initialze() {
		findID();
		getdatas();
		myclick();
	}
	
	private void findID() {
		rlay_exchange_details_back = (RelativeLayout)findViewById(R.id.rlay_exchange_details_back);
		lv_exchange_details = (PullToRefreshListView)findViewById(R.id.lv_exchange_details);
		lv = lv_exchange_details.getRefreshableView();
		lv_exchange_details.setMode(PullToRefreshBase.Mode.BOTH);
		gson = new Gson();
		share = getSharedPreferences("login", MODE_PRIVATE);
		login_key = share.getString("key", "");
		//判断返回键
		if(CCActivity.state_exchange_details == 1){
			StartActivity.state_back = 2;
		}
		// A new list on each initialze; the adapter bound for curpage 1 then wraps this new list.
		list = new ArrayList<ExchangeListpOrderList>();
		dialog = new MyProgressDialog(this);
		page = 16;
		curpage = 1;
	}
	
	private void myclick() {
		rlay_exchange_details_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		lv_exchange_details.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				curpage = 1;
				initialze();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				curpage++;
				getdatas();
			}
		});
	}
	
	private void myadapter() {
		adapter = new ExchangeDetailsAdapter(this, list, SingleRequestQueue.getRequestQueue(this),login_key,gson,handler);
		lv.setAdapter(adapter);
	}
	
	/**收到消息后重新加载列表*/
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			initialze();
		};
	};
	
	private void getdatas() {
		dialog.show();
		// The login key, page size and page number all go in the query string; this request sets
		// no body parameters.
		url_exchange_details = CCActivity.url+"/app/index.php?act=pbuy&op=p_orderlist&key="+login_key+"&page="+page+"&curpage="+curpage;
		StringRequest postRequest = new StringRequest(Request.Method.POST, url_exchange_details,  
                new Response.Listener<String>() {  
  
                    @Override  
                    public void onResponse(String s) {  
                        Log.i("dxx", "exchange_details_s="+s);  
                        ExchangeList details = gson.fromJson(s,ExchangeList.class);
                        ExchangeListDatas datas = details.getDatas();
                        list_0 = datas.getPorder_list();
                        // An empty page adds nothing and shows the no-more-orders toast. On page 1
                        // the adapter is still bound below, so an empty list is shown.
                        if(list_0.size() > 0){
                            for(int i = 0 ; i < list_0.size() ; i++){
                            	ExchangeListpOrderList exc = list_0.get(i);
    							list.add(exc);
    						}
                        }else{
                        	Toast.makeText(ExchangeDetailsActivity.this, "没有更多订单", Toast.LENGTH_SHORT).show();
                        }
                        // Page 1 means a fresh list from findID, so it needs a new adapter. Later
                        // pages share that list and only notify. Example: a pull-up from page 1
                        // sets curpage to 2 and appends to the list that is already bound.
                        if(curpage == 1){
                        	myadapter();
                        }else{                  
                        	adapter.notifyDataSetChanged();
                        }
                        dialog.cancel();
                        lv_exchange_details.onRefreshComplete();
                    }  
                }, new Response.ErrorListener() {  
            @Override  
            public void onErrorResponse(VolleyError volleyError) {  
                // On failure the dialog and pull indicator close and a load-failed toast appears.
                // curpage keeps any increment made by the pull-up.
                dialog.cancel();
                lv_exchange_details.onRefreshComplete();
                Toast.makeText(ExchangeDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                Log.e("dxx", volleyError.getMessage(), volleyError);
            }  
        });  
        SingleRequestQueue.getRequestQueue(this).add(postRequest);  
	}
}
