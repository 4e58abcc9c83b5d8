/*
 * Binds a list of orders to rows of an order list and turns each row's buttons into actions that
 * depend on which tab is showing. The tab comes from the static OrderFragment.pos, which the
 * hosting fragments set when they become visible. getView reads it in init to choose labels and
 * visibility, and passes it to myclick, whose listeners open the payment, confirm-receipt,
 * evaluation or detail screens. Cancel and confirm post to the server through the shared Volley
 * queue. On a response they remove the order from the same list the fragment passed in and refresh
 * the rows. Several screens get their data through static fields on CCActivity and OrderFragment.
 */
package com.zenrilix.orderchange;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.android.volley.toolbox.StringRequest;
import com.cc.frame.CCActivity;
import com.cc.frame.EvaluateListActivity;
import com.cc.frame.OrderDetailsActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.bean.news.DelAddress;
import com.zenrilix.zenrilix.bean.news.DelAddressDatas;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.OrderListItemAdapter;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.orderclass.MyOrderList;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFram1Adapter extends BaseAdapter {

	private Context context;
	private List<MyOrderList> list;
	private RequestQueue mRequestQueue;
	private Gson gson;
	/**
	 * order_id is written when the confirm dialog opens and read later by confirm's getParams, so
	 * it holds the row most recently chosen for confirmation.
	 */
	private String url_cancel, order_id, url_confirm;

	public OrderFram1Adapter(Context context, List<MyOrderList> list, RequestQueue mRequestQueue, Gson gson) {
		this.context = context;
		this.list = list;
		this.mRequestQueue = mRequestQueue;
		this.gson = gson;
		// Both endpoints are built once from CCActivity.url when the adapter is created, so a
		// later change to that static does not reach an existing adapter.
		url_cancel = CCActivity.url + "/app/index.php?act=member_order&op=order_cancel";
		url_confirm = CCActivity.url + "/app/index.php?act=member_order&op=order_receive";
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
		// The row position doubles as the ID, so IDs shift when an order is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are recycled: a new row is inflated only when there is no convertView, and the
		// holder saved in its tag saves repeated findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_list, null);
			findID(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// init must run on every bind, not only on inflation, because a recycled row still carries
		// the visibility and labels from its previous order.
		init(position, holder);
		holder.tv_my_order_item_number.setText("订单号:" + list.get(position).getPay_sn());
		holder.tv_my_order_all_price.setText(list.get(position).getOrder_amount());
		// Listeners are rebound on every bind so a recycled row acts on its current position, and
		// the tab value is fixed at bind time.
		myclick(OrderFragment.pos, position, holder);
		// A fresh nested adapter is built on each bind from this order's goods list.
		myadapter(position, holder);
		return convertView;
	}

	private void findID(View convertView, ViewHolder holder) {
		holder.tv_my_order_item_number = (TextView) convertView.findViewById(R.id.tv_my_order_item_number);
		holder.tv_order_item_payment = (TextView) convertView.findViewById(R.id.tv_order_item_payment);
		holder.tv_order_item_cancel = (TextView) convertView.findViewById(R.id.tv_order_item_cancel);
		holder.tv_my_order_all_price = (TextView) convertView.findViewById(R.id.tv_my_order_all_price);
		holder.myLV_order_list_item_list = (MyListView) convertView.findViewById(R.id.myLV_order_list_item_list);
		holder.rlay_order_item_cancel = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_cancel);
		holder.rlay_order_item_payment = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_payment);
		holder.rlay_order_item_details = (RelativeLayout) convertView.findViewById(R.id.rlay_order_item_details);
	}

	private class ViewHolder {
		public TextView tv_my_order_item_number;
		public TextView tv_my_order_all_price;
		public TextView tv_order_item_payment;
		public TextView tv_order_item_cancel;
		public MyListView myLV_order_list_item_list;
		public RelativeLayout rlay_order_item_cancel, rlay_order_item_payment, rlay_order_item_details;
	}

	private void myadapter(int position, ViewHolder holder) {
		OrderListItemAdapter adapter = new OrderListItemAdapter(context, list.get(position).getExtend_order_goods(), mRequestQueue);
		holder.myLV_order_list_item_list.setAdapter(adapter);
	}

	/**
	 * Sets visibility in every tab so no recycled state leaks through, and a tab outside 0 to 3
	 * leaves the row as it was. In tab 3 the button shows only while evaluation_state is "0".
	 */
	private void init(int position, ViewHolder holder) {
		switch (OrderFragment.pos) {
			case 0://待付款
				holder.rlay_order_item_cancel.setVisibility(View.VISIBLE);
				holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
				holder.tv_order_item_cancel.setText("取消订单");
				holder.tv_order_item_payment.setText("去付款");
				break;
			case 1://提醒发货
				holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
				holder.rlay_order_item_payment.setVisibility(View.INVISIBLE);
				holder.tv_order_item_payment.setText("提醒发货");
				break;
			case 2://待收货
				holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
				holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
				holder.tv_order_item_payment.setText("确认收货");
				break;
			case 3://待评价
				if (list.get(position).getEvaluation_state().equals("0")) {//未评价
					holder.rlay_order_item_payment.setVisibility(View.VISIBLE);
				} else {//已评价
					holder.rlay_order_item_payment.setVisibility(View.INVISIBLE);
				}
				holder.rlay_order_item_cancel.setVisibility(View.INVISIBLE);
				holder.tv_order_item_payment.setText("评价");
				break;
			default:
				break;
		}
	}

	/**
	 * Wires three areas: cancel goes to cancelDialog, the main button branches on the tab, and
	 * details always opens the order screen.
	 */
	private void myclick(final int pos, final int position, ViewHolder holder) {
		holder.rlay_order_item_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelDialog(pos, position);
			}
		});
		holder.rlay_order_item_payment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (pos) {
					case 0:
						// All five statics are assigned before getPayBean() is called for the
						// extra. Name and details both use the first goods item, so an order needs
						// at least one goods entry here.
						CCActivity.order_type = "r";//订单类型
						CCActivity.zhifu_name = list.get(position).getExtend_order_goods().get(0).getGoods_name();//商品名称
						CCActivity.zhifu_details = list.get(position).getExtend_order_goods().get(0).getGoods_name();//商品描述
						CCActivity.zhifu_price = list.get(position).getOrder_amount();//商品价格
						CCActivity.zhifu_order = list.get(position).getPay_sn();//商品订单
						Intent intent_pay = new Intent(context, PayActivity.class);
						intent_pay.putExtra("payinfo", CCActivity.getPayBean());
						context.startActivity(intent_pay);
						break;
					case 2:
						// Stored before the dialog opens because confirm's request reads this
						// field, not the position, when it builds its parameters.
						order_id = list.get(position).getOrder_id();
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setMessage("确认收货?")
								.setPositiveButton("是", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										confirm(position);
									}
								})
								.setNegativeButton("否", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						builder.create().show();
						break;
					case 3:
						// The evaluation screen gets its goods through this static, since the
						// intent carries no extras.
						OrderFragment.list_evaluate = list.get(position).getExtend_order_goods();
						Intent intent = new Intent(context, EvaluateListActivity.class);
						context.startActivity(intent);
						break;
					default:
						break;
				}
			}
		});
		holder.rlay_order_item_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail screen finds the order through this static, so it must be set before
				// startActivity.
				OrderFragment.order_id = list.get(position).getOrder_id();
				Intent intent = new Intent(context, OrderDetailsActivity.class);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Only tab 0 shows a dialog. In other tabs a click on cancel does nothing, and init hides that
	 * button there anyway.
	 */
	private void cancelDialog(final int pos, final int position) {
		switch (pos) {
			case 0:
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("确认取消订单？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								postcancel(position);
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				builder.create().show();
				break;
			default:
				break;
		}
	}

	private void postcancel(final int position) {
		// The order object is captured now so the success handler removes this exact order.
		final MyOrderList order = list.get(position);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_cancel, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("dxx", "cal_order_s=" + s);
				DelAddress ordercal = gson.fromJson(s, DelAddress.class);
				DelAddressDatas datas = ordercal.getDatas();
				Toast.makeText(context, datas.getMsg(), Toast.LENGTH_LONG).show();
				// Removal, once the server reports the cancel done, is by the order captured when
				// the request was made, so an earlier removal that shifted the list does not change
				// which order is removed.
				if ("200".equals(ordercal.getCode())) {
					list.remove(order);
					notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			// Network errors are ignored: no message appears and the list stays unchanged.
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", OrderFragment.login_key);
				// Unlike the captured order, this reads the list at the moment Volley asks for the
				// parameters.
				map.put("order_id", list.get(position).getOrder_id());
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}

	private void confirm(final int position) {
		// Captured before the request so the removal below targets the order that was confirmed.
		final MyOrderList order = list.get(position);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url_confirm, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				Log.i("dxx", "confirm_s=" + s);
				DelAddress ordercal = gson.fromJson(s, DelAddress.class);
				DelAddressDatas datas = ordercal.getDatas();
				Toast.makeText(context, datas.getMsg(), Toast.LENGTH_LONG).show();
				// Any parsed response removes the captured order and refreshes the rows, whatever
				// its code.
				list.remove(order);
				notifyDataSetChanged();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("key", OrderFragment.login_key);
				// Sends the order_id field set by myclick's case 2.
				map.put("order_id", order_id);
				return map;
			}
		};
		mRequestQueue.add(stringRequest);
	}
}
