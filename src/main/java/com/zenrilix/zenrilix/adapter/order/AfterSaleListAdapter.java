/*
 * Binds each after-sale record into a refund-list row and opens a detail screen when the row's
 * detail button is tapped. Whether refund_state is empty drives both the status label and the
 * screen that opens. If it is empty, admin_state is mapped to a label and the virtual detail
 * screen receives the refund_sn. Otherwise refund_state is shown as it is and the other detail
 * screen receives the refund_id.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.AfterSale;
import com.zenrilix.zenrilix.frame.order.aftersale.AfterSaleDetailActivity;
import com.zenrilix.zenrilix.frame.order.aftersalevirtual.AfterSaleVirtualDetailActivity;
import com.zenrilix.zenrilix.util.Tools;

import java.util.List;

public class AfterSaleListAdapter extends CommonAdapter<AfterSale> {

	public AfterSaleListAdapter(Context context, List<AfterSale> datas) {
		super(context, datas, R.layout.item_list_refundlist);
	}

	@Override
	public void convert(ViewHolder holder, final AfterSale afterSale) {
		holder
				.setText(R.id.tv_title, afterSale.getRefund_sn())
				.setText(R.id.tv_time, afterSale.getAdd_time())
				.setText(R.id.tv_virtual_name, afterSale.getGoods_name())
				.setText(R.id.tv_price,"\uffe5"+afterSale.getRefund_amount())
				.setUrl(R.id.image_virtual_order_list_item, afterSale.getGoods_image());


		TextView tv_sts = holder.getView(R.id.tv_sts);
		// With no refund_state, admin_state "2" shows agreed, "3" shows disagreed, and any other
		// value, including null, shows pending review.
		if (Tools.isEmpty(afterSale.getRefund_state())){
			if ("2".equals(afterSale.getAdmin_state())){
				tv_sts.setText("同意");
			}else if ("3".equals(afterSale.getAdmin_state())){
				tv_sts.setText("不同意");
			}else {
				tv_sts.setText("待审核");
			}
		}else {
			tv_sts.setText(afterSale.getRefund_state());
		}

		TextView tv_detail = holder.getView(R.id.tv_detail);
		tv_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same emptiness test as the status label, so the screen chosen matches
				// the branch that produced the label.
				if (Tools.isEmpty(afterSale.getRefund_state())){
					Intent intent = new Intent(context, AfterSaleVirtualDetailActivity.class);
					// Both branches put the key "refundid", but this one carries the refund_sn
					// while the other carries the refund_id.
					intent.putExtra("refundid", afterSale.getRefund_sn());
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context, AfterSaleDetailActivity.class);
					intent.putExtra("refundid", afterSale.getRefund_id());
					context.startActivity(intent);
				}

			}
		});
	}
}
