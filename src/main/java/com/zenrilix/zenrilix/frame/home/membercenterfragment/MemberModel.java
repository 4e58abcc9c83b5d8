/*
 * Fetches member-centre data over HTTP and hands each result to a ResponseLisener. Member info,
 * the unread news count and browsed goods go through RequestModel, which parses JSON into a bean
 * and reports success, failure or a rejected login key. The two order-count calls build Volley
 * StringRequests themselves, parse the body with Gson and sum the counts into a String. The tag
 * given to the constructor is passed to every RequestModel, while the StringRequests are added to
 * the shared application request queue.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.bean.goods.FootGoodsBean;
import com.zenrilix.zenrilix.bean.news.NewsNumDatas;
import com.zenrilix.zenrilix.bean.order.OrderNum;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.basemodel.RequestModel;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.util.SystemUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MemberModel implements IMemberModel {
	/**
	 * Passed unchanged to every RequestModel this class creates; the two StringRequest methods do
	 * not use it.
	 */
	private String tag;

	public MemberModel(String tag) {
		this.tag = tag;
	}

	@Override
	public void getMemberInfo(String key, final ResponseLisener<PersonalMemberInfo> lisenter) {
		String urlString = "http://www.shop.example"
				+ "//app/index.php?act=member_index&op=user_info";
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		// The RequestModel is created and not kept; its three callbacks forward to lisenter
		// unchanged, so the caller gets the parsed PersonalMemberInfo, the failure code and
		// message, or errorKey.
		new RequestModel<PersonalMemberInfo>(PersonalMemberInfo.class,urlString, tag, params) {

			@Override
			public void onSuccess(PersonalMemberInfo model) {
				lisenter.success(model);
			}

			@Override
			public void onFailure(String code, String msg) {
				lisenter.failure(code,msg);
			}

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
	}

	@Override
	public void getPhysicalOrderNum(final String key, final ResponseLisener<String> lisenter) {
		String url = "http://www.shop.example"
				+ "//app/index.php?act=member_order&op=order_count";
		// POST request whose login key is sent as a form field through getParams rather than in
		// the URL.
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "product_num_s=" + s);
						int product_num;
						Gson gson = new Gson();
						Map<Integer, Integer> map;
							// If the body is not valid JSON for OrderNum, or parsing yields null
							// so getDatas throws, the map falls back to empty and the listener
							// still gets "0" instead of a failure.
							try {
								OrderNum num= gson.fromJson(s, OrderNum.class);
								map = num.getDatas();
							} catch (Exception e) {
								map = new HashMap<Integer, Integer>();
							}
						product_num = 0;
						// entries with type 0 are not counted
						for (Map.Entry<Integer, Integer> m : map.entrySet()) {
							int type = m.getKey();
							if (type == 0) {
								continue;
							}
							int num = m.getValue();
							product_num += num;
						}
						lisenter.success(product_num + "");
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Network and HTTP errors reach the listener with the fixed code "0000" and the
				// Volley error text as the message.
				lisenter.failure("0000", volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", key);
				return map;
			}

		};
		// Nothing is sent until the request is queued; the listener is called later, when Volley
		// delivers the response.
		MyApplication.getRequestQueue().add(request);
	}

	@Override
	public void getVirtualOrderNum(final String key, final ResponseLisener<String> lisenter) {
		String url = "http://www.shop.example"
				+ "//app/index.php?act=member_vr_order&op=order_count";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i("dxx", "parlor_num_s=" + s);
						int parlor_num;
						Gson gson = new Gson();
						Map<Integer, Integer> map;
						try {
							OrderNum num= gson.fromJson(s, OrderNum.class);
							map = num.getDatas();
						} catch (Exception e) {
							map = new HashMap<Integer, Integer>();
						}
						parlor_num = 0;
						// entries with type 0 are not counted
						for (Map.Entry<Integer, Integer> m : map.entrySet()) {
							int type = m.getKey();
							if (type == 0) {
								continue;
							}
							int num = m.getValue();
							parlor_num += num;
						}
						lisenter.success(parlor_num + "");
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				lisenter.failure("0000", volleyError.toString());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", key);
				return map;
			}

		};
		MyApplication.getRequestQueue().add(request);
	}

	@Override
	public void getNewsNum(String key, final ResponseLisener<NewsNumDatas> lisenter) {
		String urlString = "http://www.shop.example"+"//app/index.php?act=member_information&op=receivedSystemNewNum";
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		new RequestModel<NewsNumDatas>(NewsNumDatas.class,urlString, tag, params) {

			@Override
			public void onSuccess(NewsNumDatas model) {
				lisenter.success(model);
			}

			@Override
			public void onFailure(String code, String msg) {
				lisenter.failure(code,msg);
			}

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
	}

	@Override
	public void getFootGoods(int page, final ResponseLisener<FootGoodsBean> lisenter) {
		String urlString = "http://api.goods.example/v2/search/browse";
		Map<String, String> params = new HashMap<String, String>();
		params.put("mark", SystemUtils.getDeviceId(MyApplication.myApplication));
		params.put("offset", page + "");
		params.put("pagesize", "6");
		new RequestModel<FootGoodsBean>(FootGoodsBean.class,urlString, tag, params) {

			@Override
			public void onSuccess(FootGoodsBean model) {
				lisenter.success(model);
			}

			@Override
			public void onFailure(String code, String msg) {
				lisenter.failure(code,msg);
			}

			@Override
			public void errorLoginKey() {
				lisenter.errorKey();
			}
		};
	}
}
