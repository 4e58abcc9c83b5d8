/*
 * Binds each complaint into a complaint-list row with its subject, time, active status, goods
 * name, paid price and quantity. Tapping the detail button opens the complaint detail screen with
 * the complaint_id.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.Complain;
import com.zenrilix.zenrilix.frame.order.complain.ComplainDetailActivity;

import java.util.List;

public class ComplainListAdapter extends CommonAdapter<Complain> {

	public ComplainListAdapter(Context context, List<Complain> datas) {
		super(context, datas, R.layout.item_list_complain);
	}

	@Override
	public void convert(ViewHolder holder, final Complain complain) {
		holder
				.setText(R.id.tv_title, complain.getComplain_subject_content())
				.setText(R.id.tv_time, complain.getComplain_datetime())
				.setText(R.id.tv_sts, complain.getComplain_active())
				.setText(R.id.tv_virtual_name, complain.getGoods_name())
				.setText(R.id.tv_price, "\uffe5"+complain.getGoods_pay_price())
				.setText(R.id.tv_num, "x"+complain.getGoods_num())
				.setUrl(R.id.image_virtual_order_list_item, complain.getGoods_image());


		TextView tv_detail = holder.getView(R.id.tv_detail);
		// complain is final, so the listener reads the item bound in this call, and rebinding a
		// recycled row replaces the previous listener.
		tv_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ComplainDetailActivity.class);
				intent.putExtra("complainid", complain.getComplain_id());
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Maps "1" to not passed and every other value, including null, to passed.
	 */
	private String getComplainSts(String sts ){
		String complain_sts = "";
		if ("1".equals(sts)){
			complain_sts = "未通过";
		}else {
			complain_sts = "通过";
		}
		return complain_sts;
	}
}
