/*
 * Renders each RefundReason as a one-line row showing its reason_info in tv_sort. It adds no
 * listeners or state beyond what CommonAdapter holds.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.RefundReason;

import java.util.List;

public class OrderReasonListAdapter extends CommonAdapter<RefundReason> {

	public OrderReasonListAdapter(Context context, List<RefundReason> datas) {
		super(context, datas, R.layout.item_list_orderreason);
	}

	@Override
	public void convert(ViewHolder holder, final RefundReason s) {
		holder
				.setText(R.id.tv_sort, s.getReason_info());
	}

}
