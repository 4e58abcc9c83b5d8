/*
 * Dialog in the MyDialog style whose content is dialog_product_shopping, set once in the
 * constructor.
 */
package com.zenrilix.myview;

import android.app.Dialog;
import android.content.Context;

import com.zenrilix.zenrilix.R;

/**
 * 商品详情底部弹出的规格框
 */
public class ProductDialog extends Dialog {

	public ProductDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_product_shopping);
	}
}
