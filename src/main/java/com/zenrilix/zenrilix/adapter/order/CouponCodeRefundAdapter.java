/*
 * Shows each code as a checkbox and writes every toggle back into that CouponCode's isSelect field
 * as "1" or "0". Whoever holds the list can then read which codes were ticked straight from the
 * beans.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.CouponCode;

import java.util.List;

public class CouponCodeRefundAdapter extends CommonAdapter<CouponCode> {

	public CouponCodeRefundAdapter(Context context, List<CouponCode> datas) {
		super(context, datas, R.layout.item_list_couponrefund);
	}

	@Override
	public void convert(ViewHolder holder, final CouponCode couponCode) {

		CheckBox checkBox = holder.getView(R.id.cb_code);
		// The checkbox is reset from isSelect here, with the old listener removed first, so a
		// recycled row shows this item's checked state.
		checkBox.setOnCheckedChangeListener(null);
		// Any isSelect other than "1", including null, shows as unchecked.
		checkBox.setChecked("1".equals(couponCode.getIsSelect()));
		checkBox.setText(couponCode.getVr_code());

		// Attached only after setChecked, so restoring the initial state does not write back into
		// the bean.
		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Changes the same object held in the adapter's list, so the selection outlives
				// row recycling.
				if (isChecked){
					couponCode.setIsSelect("1");
				}else {
					couponCode.setIsSelect("0");
				}
			}
		});
	}

}
