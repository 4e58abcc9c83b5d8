/*
 * Lists the member's system messages in a swipe list and opens a detail screen when one is tapped.
 * onCreate runs setup, then a POST whose response fills the static list_news and builds the
 * adapter, then registers the click listener. Tapping a row posts a read confirmation if the row
 * is unread, marks it read locally, and starts NewsDetailActivity with the row as a Serializable
 * extra.
 */
package com.zenrilix.zenrilix.frame.order.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.order.MySwipeAdapter;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.bean.news.News;
import com.zenrilix.zenrilix.bean.news.NewsDatas;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.swiplistview.SwipeListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity {
	private SwipeListView swipeList_news;

	private String url_news = "http://www.mall.example//app/index.php?act=member_information&op=systemmsg";
	/* 批量阅读消息 */
	private String url_confirm_news = "http://www.mall.example//app/index.php?act=member_information&op=showmsgbatch";
	private Gson gson;
	/**
	 * pos and list_news are static, so they outlive this activity instance.
	 */
	public static int pos;
	public static List<NewsDatas> list_news;
	private FragmentManager manager;
	private MySwipeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		initialize();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public void initialize() {
		setToolBarTitle("消息");

		findID();
		getdata();
		myclick();
	}

	public void findID() {
		swipeList_news = (SwipeListView) findViewById(R.id.swipeList_news);
		gson = new Gson();
	}

	public void myclick() {
		swipeList_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				// Only rows whose if_read is "0" send the confirmation; the flag is then set to
				// "1" in every case, so a second tap on the same row sends nothing.
				if (list_news.get(position).getIf_read().equals("0")) {
					confirmNews(list_news.get(position).getMessage_id());
				}
				list_news.get(position).setIf_read("1");
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsDatas", list_news.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Replaces any previous adapter with a new one over the current list_news.
	 */
	private void myadapter() {
		adapter = new MySwipeAdapter(this, list_news, MyApplication.getRequestQueue(), gson);
		swipeList_news.setAdapter(adapter);
	}

	// 获取数据
	private void getdata() {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_news, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("dxx", "news -> " + response);
				try {
					News news = gson.fromJson(response, News.class);
					// Code 200 replaces list_news and rebuilds the adapter, code 440 clears login
					// data, and any other code changes nothing.
					if (news.getCode().equals("200")) {
						list_news = news.getDatas();
						myadapter();
					} else if (news.getCode().equals("440")) {
						clearLoginDatas(true);
					}
				} catch (Exception e) {
					// Any exception, including a malformed reply or a missing code, clears login
					// data just as code 440 does.
					clearLoginDatas(true);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network errors are only logged, so no adapter is set and no message is shown.
				Log.e("dxx", volleyError.getMessage(), volleyError);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", getLoginKey());
				return params;
			}
		};
		MyApplication.getRequestQueue().add(stringRequest);
	}

	private void confirmNews(final String message_id) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_confirm_news, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("dxx", "s=" + s);
				try {
					DelAddress delAddress = gson.fromJson(s, DelAddress.class);
					// Only a non-200 reply shows its message; success is silent because the row
					// was already marked read locally.
					if (!"200".equals(delAddress.getCode())) {
						DelAddressDatas Delresponse = delAddress.getDatas();
						Toast.makeText(NewsActivity.this, Delresponse.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A confirmation reply that fails to parse is only logged, and the local read
					// flag stays set.
					Log.e("dxx", "confirm news parse failed", e);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i("dxx", volleyError.getMessage(), volleyError);
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				//在这里设置需要post的参数
				Map<String, String> params = new HashMap<String, String>();
				params.put("key", getLoginKey());
				params.put("message_id", message_id);
				return params;
			}
		};
		MyApplication.getRequestQueue().add(stringRequest);
	}
}
