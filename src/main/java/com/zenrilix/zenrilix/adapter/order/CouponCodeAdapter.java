/*
 * Lists redemption codes, titling each row by its position plus one and setting the label's text
 * and colour from the vr_state code.
 */
package com.zenrilix.zenrilix.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.base.CommonAdapter;
import com.zenrilix.zenrilix.adapter.base.ViewHolder;
import com.zenrilix.zenrilix.bean.order.CouponCode;

import java.util.List;

public class CouponCodeAdapter extends CommonAdapter<CouponCode> {

	public CouponCodeAdapter(Context context, List<CouponCode> datas) {
		super(context, datas, R.layout.item_list_couponcode);
	}

	@Override
	public void convert(ViewHolder holder, CouponCode couponCode) {
		holder
				.setText(R.id.tv_title, "兑换码"+(holder.getmPosition()+1)+"：")
				.setText(R.id.tv_code, couponCode.getMyCouponCode());
		TextView tv_sts = holder.getView(R.id.tv_sts);
		// "0" shows unused in pink, while "1" used and "2" expired are grey; any other value sets
		// neither text nor colour.
		if ("0".equals(couponCode.getVr_state())){
			tv_sts.setText("未使用");
			// The colour strings are ARGB hex, so the leading ff means fully opaque.
			tv_sts.setTextColor(Color.parseColor("#ffff4884"));
		}else if("1".equals(couponCode.getVr_state())){
			tv_sts.setText("已使用");
			tv_sts.setTextColor(Color.parseColor("#ff999999"));
		}
		else if("2".equals(couponCode.getVr_state())){
			tv_sts.setText("已过期");
			tv_sts.setTextColor(Color.parseColor("#ff999999"));
		}

	}

}
