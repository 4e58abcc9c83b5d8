/*
 * Lists the goods of one physical order and shows per-item refund, return, complaint or comment
 * buttons according to the order status code passed to setOrderSts. Each button opens a screen for
 * result from the hosting BaseActivity. That screen receives the orderSn, the superposition, the
 * item's position and the serialized OrderGoods. setOrderSts should be called before rows are
 * bound, because convert reads orderSts on every row.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.frame.order.applyrefund.ApplyRefundActivity;
import com.zenrilix.zenrilix.frame.order.ordercomment.OrderCommentActivity;

import java.util.List;

public class PhysicalOrderGoodsAdapter extends CommonAdapter<OrderGoods> {

	private String orderSts;
	/**
	 * Set once in the constructor and forwarded unchanged in every intent launched.
	 */
	private int superposition;
	private String orderSn;

	public PhysicalOrderGoodsAdapter(Context context, List<OrderGoods> datas, int superposition) {
		super(context, datas, R.layout.item_list_ordergoods);
		this.superposition = superposition;
	}

	/**
	 * Until this is called, orderSts and orderSn are null, so no buttons show and any launched
	 * screen receives a null orderSn.
	 */
	public void setOrderSts(String sts, String orderSn){
		this.orderSts = sts;
		this.orderSn = orderSn;
	}

	@Override
	public void convert(final ViewHolder holder, final OrderGoods orderGoods) {
		holder
				.setUrl(R.id.image_virtual_order_list_item, orderGoods.getGoods_image())
				.setText(R.id.tv_virtual_name, orderGoods.getGoods_name())
				.setText(R.id.tv_price, "\uffe5" + orderGoods.getGoods_price())
				.setText(R.id.tv_number, orderGoods.getGoods_num());
		LinearLayout layout_btn = holder.getView(R.id.layout_btn);
		TextView btn_refund = holder.getView(R.id.btn_refund);
		TextView btn_returngoods = holder.getView(R.id.btn_returngoods);
		TextView btn_complaint = holder.getView(R.id.btn_complaint);
		TextView btn_comment = holder.getView(R.id.btn_comment);

		// Every button is hidden first because rows are recycled, and only the branches below turn
		// buttons back on.
		layout_btn.setVisibility(View.GONE);
		btn_refund.setVisibility(View.GONE);
		btn_returngoods.setVisibility(View.GONE);
		btn_complaint.setVisibility(View.GONE);
		btn_comment.setVisibility(View.GONE);
		// "20" shows only refund, "30" adds return and complaint, and other codes show none of
		// these three.
		if ("20".equals(orderSts)){
			layout_btn.setVisibility(View.VISIBLE);
			btn_refund.setVisibility(View.VISIBLE);
		}else if ("30".equals(orderSts)){
			layout_btn.setVisibility(View.VISIBLE);
			btn_refund.setVisibility(View.VISIBLE);
			btn_returngoods.setVisibility(View.VISIBLE);
			btn_complaint.setVisibility(View.VISIBLE);
		}

		// Independent of the chain above: the comment button shows for "40" only while is_comment
		// is "0".
		if ("40".equals(orderSts) && "0".equals(orderGoods.getIs_comment())){
			layout_btn.setVisibility(View.VISIBLE);
			btn_comment.setVisibility(View.VISIBLE);
		}

		btn_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three buttons pass types "1" refund, "2" return and "3" complaint, with the
				// position read from the holder at click time.
				goRefund("1", holder.getmPosition(), orderGoods);

			}
		});
		btn_returngoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goRefund("2", holder.getmPosition(), orderGoods);

			}
		});
		btn_complaint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goRefund("3", holder.getmPosition(), orderGoods);

			}
		});
		btn_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rechecked at click time, so once is_comment is no longer "0" a toast says the
				// goods were already reviewed.
				if ("0".equals(orderGoods.getIs_comment())){
					// Launched with request code 103, distinct from goRefund's 102, so the host's
					// onActivityResult can tell the two flows apart.
					Intent intent = new Intent(context, OrderCommentActivity.class);
					intent.putExtra("orderSn", orderSn);
					Bundle bundle = new Bundle();
					bundle.putSerializable("orderGoodsInfo",orderGoods);
					intent.putExtras(bundle);
					intent.putExtra("superposition", superposition);
					intent.putExtra("position", holder.getmPosition());
					((BaseActivity)context).startActivityForResult(intent,103);

				}else {
					Toast.makeText(context, "商品已评价", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * When isStock is true only a locked-order toast is shown; otherwise ApplyRefundActivity opens
	 * for result with request code 102.
	 */
	public void goRefund(String type, int position, OrderGoods orderGoods){
		if (orderGoods.isStock()){
			Toast.makeText(context, "此订单被锁定", Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(context, ApplyRefundActivity.class);
			intent.putExtra("orderSn", orderSn);
			intent.putExtra("refund_type", type);
			intent.putExtra("superposition", superposition);
			intent.putExtra("position", position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderGoodsInfo", orderGoods);
			intent.putExtras(bundle);
			((BaseActivity) context).startActivityForResult(intent, 102);
		}
	}

}
