/*
 * Binds a list of point-exchange orders to rows and lets the user act on an order from its row.
 * Each row shows the goods image, quantity, total points, name, order number, time and a status
 * label. getView inflates or recycles a row, then init fills the fields, initstate turns the
 * order-state code into a label and shows or hides the action bar, and myclick attaches a
 * listener. After a confirmation dialog, that listener calls cancel for state "20" or confirm for
 * state "30". Both send a form POST through the shared Volley queue and, when the reply code is
 * "200", send message 1 to the handler supplied by the owner.
 */
package com.zenrilix.myadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.ExchangeListpOrderList;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsg;
import com.zenrilix.zenrilix.bean.moneymall.exchangerecord.PresentMsgDatas;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 兑换明细
 * 
 */
public class ExchangeDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<ExchangeListpOrderList> list;
	/**
	 * Built once in the constructor over mRequestQueue with a new BitmapCache, so every row of
	 * this adapter loads images through one queue and one cache.
	 */
	private ImageLoader imageLoader;
	private RequestQueue mRequestQueue;
	private Gson gson;
	/**
	 * Receives empty message 1 after a cancel or confirm reply with code "200"; this adapter only
	 * sends to it and never handles it.
	 */
	private Handler handler;
	/**
	 * Sent unchanged as the "key" form field of both requests.
	 */
	private String key;
	//定义兑换的接口地址
	private String url_cancel =CCActivity.url+"/app/index.php?act=pbuy&op=cancel_order";
	/**
	 * Both endpoints share the CCActivity.url prefix and differ only in the op query value; each
	 * takes order_id and key as POST fields.
	 */
	private String url_confirm = CCActivity.url+"/app/index.php?act=pbuy&op=receiving_order";
	
	public ExchangeDetailsAdapter(Context context,
			List<ExchangeListpOrderList> list, RequestQueue mRequestQueue,
			String key, Gson gson,Handler handler) {
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		this.key = key;
		this.gson = gson;
		this.handler = handler;
		imageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflating with a null parent skips the parent's layout params; the holder caches the
		// child views so findViewById runs only when a row is first created.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.exchange_details_old_item, null);
			findID(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// These three calls run on every bind, recycled or not, because a reused row still holds
		// the previous order's text, visibility and click listener.
		init(position, holder);
		initstate(position, holder);
		myclick(position, holder);
		return convertView;
	}

	private void findID(View convertView, ViewHolder holder) {
		holder.tv_exchange_details_item_number = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_item_number);
		holder.image_exchange_details_item = (NetworkImageView) convertView
				.findViewById(R.id.image_exchange_details_item);
		holder.tv_exchange_details_number_item = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_number_item);
		holder.tv_exchange_details_one_price = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_one_price);
		holder.tv_exchange_details_item_dtext = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_item_dtext);
		holder.tv_exchange_details_other = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_other);
		holder.tv_exchange_details_item_time = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_item_time);
		holder.tv_exchange_details_text = (TextView) convertView
				.findViewById(R.id.tv_exchange_details_text);
		holder.rlay_exchange_details_other = (RelativeLayout) convertView
				.findViewById(R.id.rlay_exchange_details_other);
	}

	/**
	 * When the image URL is null or empty no request is made, so a recycled row keeps the image of
	 * whatever order it showed before.
	 */
	private void init(int position, ViewHolder holder) {
		String imgUrl = list.get(position).getPoint_goodsimage();
		if (imgUrl != null && !imgUrl.equals("")) {
			holder.image_exchange_details_item.setImageUrl(imgUrl, imageLoader);
		}
		holder.tv_exchange_details_number_item.setText(list.get(position).getPoint_goodsnum());
		holder.tv_exchange_details_one_price.setText(list.get(position).getPoint_allpoint());
		holder.tv_exchange_details_text.setText(list.get(position)
				.getPoint_goodsname());
		// The order number is shown after a fixed order-number label.
		holder.tv_exchange_details_item_number.setText("兑单号：" + list.get(position).getPoint_ordersn());
		holder.tv_exchange_details_item_time.setText(list.get(position).getPoint_addtime());
	}

	/**
	 * "20" (awaiting shipment) offers cancel, "30" (shipped) offers confirm receipt, and "40"
	 * (completed) and "2" (cancelled) hide the action bar. Any other code falls to default and
	 * changes nothing, so a recycled row keeps the label and visibility the previous order set.
	 */
	private void initstate(int position, ViewHolder holder) {
		switch (list.get(position).getPoint_orderstate()) {
		case "20":
			holder.rlay_exchange_details_other.setVisibility(View.VISIBLE);
			holder.tv_exchange_details_item_dtext.setText("待发货");
			holder.tv_exchange_details_other.setText("取消兑换");
			break;
		case "30":
			holder.rlay_exchange_details_other.setVisibility(View.VISIBLE);
			holder.tv_exchange_details_item_dtext.setText("已发货");
			holder.tv_exchange_details_other.setText("确认收货");
			break;
		case "40":
			holder.rlay_exchange_details_other.setVisibility(View.GONE);
			holder.tv_exchange_details_item_dtext.setText("已完成");
			break;
		case "2":
			holder.rlay_exchange_details_other.setVisibility(View.GONE);
			holder.tv_exchange_details_item_dtext.setText("已取消");
			break;
		default:
			break;
		}
	}

	/**
	 * The listener is replaced on each bind so it uses the current position. The state is read
	 * again at click time, so the dialog matches the order's state then, and any state other than
	 * "20" or "30" makes the click do nothing.
	 */
	private void myclick(final int position, ViewHolder holder) {
		holder.rlay_exchange_details_other
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (list.get(position).getPoint_orderstate()) {
						case "20":
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage("取消订单?");
							// The positive button carries the "no" label and only dismisses; the
							// negative button, labelled "yes", dismisses and then sends the
							// request.
							builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0,
										int arg1) {
									//点击否的消息
									arg0.cancel();
								}
								});
							builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0,
										int arg1) {
									//点击是的消息
									arg0.cancel();
									// The dialog is closed before the request starts, so the user
									// sees nothing more until the toast from the response.
									cancel(position);
								}
								});
							builder.create().show();
							break;
						case "30":
							AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
							builder2.setMessage("确认收货?");
							builder2.setPositiveButton("否", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0,
										int arg1) {
									//点击否的消息
									arg0.cancel();
								}
								});
							builder2.setNegativeButton("是", new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface arg0,
										int arg1) {
									arg0.cancel();
									confirm(position);
								}
								});
							builder2.create().show();
							break;
						default:
							break;
						}
					}
				});
	}

	// 取消订单
	private void cancel(final int position) {
		// The response is parsed as a PresentMsg. Only a code of "200" sends message 1, but the
		// server's datas message is toasted for every parsed reply, success or not. A network or
		// HTTP error is only logged, so the user gets no toast in that case.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url_cancel, new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Log.i("dxx", "cancel_s=" + s);
						PresentMsg pm = gson.fromJson(s, PresentMsg.class);
						PresentMsgDatas pmd = pm.getDatas();
						if (pm.getCode().equals("200")) {
							handler.sendEmptyMessage(1);
						}
						Toast.makeText(context, pmd.getMsg(),
								Toast.LENGTH_SHORT).show();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("dxx", error.getMessage(), error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Volley calls getParams when it builds the request body, so the order id is read
				// from list at send time, not at the moment cancel was called.
				map.put("order_id", list.get(position).getPoint_orderid());
				map.put("key", key);
				return map;
			}
		};
		// Adding to the queue returns at once; the response listeners run later on the main
		// thread.
		mRequestQueue.add(stringRequest);
	}

	// 确认收货
	private void confirm(final int position) {
		// Follows the same flow as cancel, posting the same fields to url_confirm; the two differ
		// only in the URL and the log text.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url_confirm, new Response.Listener<String>() {

					@Override
					public void onResponse(String s) {
						Log.i("dxx", "confirm_s=" + s);
						PresentMsg pm = gson.fromJson(s, PresentMsg.class);
						PresentMsgDatas pmd = pm.getDatas();
						if (pm.getCode().equals("200")) {
							handler.sendEmptyMessage(1);
						}
						Toast.makeText(context, pmd.getMsg(),
								Toast.LENGTH_SHORT).show();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("dxx", error.getMessage(), error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("order_id", list.get(position).getPoint_orderid());
				map.put("key", key);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}

	/**
	 * Holds the child views found once per inflated row and stored as that row's tag.
	 */
	private class ViewHolder {
		private NetworkImageView image_exchange_details_item;
		private TextView tv_exchange_details_item_number;
		private TextView tv_exchange_details_number_item;
		private TextView tv_exchange_details_one_price;
		private TextView tv_exchange_details_item_time;
		private TextView tv_exchange_details_item_dtext;
		private TextView tv_exchange_details_other;
		private TextView tv_exchange_details_text;
		private RelativeLayout rlay_exchange_details_other;
	}
}
