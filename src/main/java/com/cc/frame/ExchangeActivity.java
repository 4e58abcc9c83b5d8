/*
 * Shows the points-goods catalogue in a two-column grid, paged from the pointprod plist endpoint,
 * and opens PresentActivity with the tapped item's pgoods_id. getdatas appends each page's items
 * to the static list_exchange. Pull-up advances curpage and fetches again. Pull-down resets
 * curpage to 1 and reruns initialize, whose findID swaps in an empty list and resets count and
 * refresh. The adapter is created on the first response and only notified after that. onResume
 * closes the screen when StartActivity.state_back is 2, a value ExchangeDetailsActivity sets.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.bean.moneymall.PresentList;
import com.zenrilix.zenrilix.bean.moneymall.PresentListDatas;
import com.zenrilix.zenrilix.bean.moneymall.PresentListPointprodList;
import com.zenrilix.myadapter.ExchangeAdapter;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.myview.MyProgressDialog;
import com.zenrilix.tool.SingleRequestQueue;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换券兑换
 */
public class ExchangeActivity extends Activity {

	private RelativeLayout rlay_exchange_back;
	private MyGridView mGrid_exchange;
	private ExchangeAdapter adapter;
	private PullToRefreshScrollView sv;
	public static List<PresentListPointprodList> list_exchange_0,list_exchange;
	private Gson gson;
	/**
	 * page is the page size sent in the URL (16 items), and curpage is the 1-based page number.
	 * data_lenght holds the list size just before a request, and count counts responses since the
	 * last findID.
	 */
	private int page = 16,curpage = 1,data_lenght,count;
	private String url_exchange;
	/**
	 * False until an adapter wraps the current list; findID sets it back to false.
	 */
	private boolean refresh = false;
	private MyProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange);
		initialize();
	}
	
	private void initialize() {
		findID();
		getdatas();
		myclcik();
	}
	
	@Override
	protected void onResume() {
		//回退
		if(StartActivity.state_back == 2){
			finish();
		}
		super.onResume();
	}
	
	private void findID() {
		rlay_exchange_back = (RelativeLayout)findViewById(R.id.rlay_exchange_back);
		mGrid_exchange = (MyGridView)findViewById(R.id.mGrid_exchange);
		sv = (PullToRefreshScrollView)findViewById(R.id.sv);
		sv.setMode(PullToRefreshBase.Mode.BOTH);
		gson = new Gson();
		list_exchange = new ArrayList<PresentListPointprodList>();
		dialog = new MyProgressDialog(this);
		count = 0;
		refresh = false;
	}
	
	private void myclcik() {
		rlay_exchange_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mGrid_exchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {
				// Ignores taps on grid positions that have no matching item in list_exchange.
				if(position >= list_exchange.size()){
					return;
				}
				Intent intent = new Intent(ExchangeActivity.this,PresentActivity.class);
				intent.putExtra("id", list_exchange.get(position).getPgoods_id());
				startActivity(intent);
			}
		});
		
		sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				curpage = 1;
				// Besides refetching page 1 into a new list, this re-registers every listener and
				// builds a new progress dialog.
				initialize();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				curpage++;
				getdatas();
			}
		});
	}
	
	private void myadapter() {
		adapter = new ExchangeAdapter(this, list_exchange, SingleRequestQueue.getRequestQueue(this));
		mGrid_exchange.setAdapter(adapter);
		mGrid_exchange.setNumColumns(2);
	}
	
	private void getdatas() {
		dialog.show();
		url_exchange = CCActivity.url+"/app/index.php?act=pointprod&op=plist&page="+page+"&curpage="+curpage;
		// Snapshot of the list size before this page arrives; the response compares against it to
		// tell whether the page added anything.
		data_lenght = list_exchange.size();
		StringRequest request = new StringRequest(url_exchange,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Log.i("dxx", "exchange_s=" + s);
						PresentList exchange = gson.fromJson(s,PresentList.class);
						PresentListDatas datas = exchange.getDatas();
						list_exchange_0 = datas.getPointprod_list();
						count++;
						for(int i = 0 ; i < list_exchange_0.size() ; i++){
							PresentListPointprodList list = list_exchange_0.get(i);
							list_exchange.add(list);
						}
						Log.i("dxx", "list_exchange2="+list_exchange);
						// No items were added. Example: 21 items before, an empty page returns,
						// the size stays 21, and the toast shows. If this is the first response
						// since findID (count 1), the adapter is still bound so the grid shows the
						// empty list.
						if(list_exchange.size() == data_lenght){
							Toast.makeText(ExchangeActivity.this, "没有更多商品", Toast.LENGTH_SHORT).show();
							if(count == 1){
								myadapter();
							}
						}else{
							// After the first data, later pages only notify the existing adapter;
							// a pull-down binds the new list again.
							if(refresh == false){
								myadapter();
								refresh = true;
							}else{
								adapter.notifyDataSetChanged();
							}
						}
						// Both branches end here, so the dialog and the pull indicator close
						// whether or not the page had items.
						dialog.cancel();
						sv.onRefreshComplete();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("dxx", error.getMessage(), error);
						dialog.cancel();
						sv.onRefreshComplete();
					}
				});
		SingleRequestQueue.getRequestQueue(this).add(request);
	}
}
