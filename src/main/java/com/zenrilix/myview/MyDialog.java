/*
 * Dialog in the MyDialog style with layout_details_dialog as its content, set once in the
 * constructor.
 */
package com.zenrilix.myview;

import android.app.Dialog;
import android.content.Context;

import com.zenrilix.zenrilix.R;

/**
 * 商家商品详情底部弹出的规格框
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.layout_details_dialog);
	}
}
