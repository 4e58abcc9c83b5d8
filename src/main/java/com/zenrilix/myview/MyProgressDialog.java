/*
 * Wait dialog in the MyDialog style showing wait_dialog; a tap outside does not dismiss it, though
 * Back still can.
 */
package com.zenrilix.myview;

import android.app.Dialog;
import android.content.Context;

import com.zenrilix.zenrilix.R;

/**
 * 加载对话框
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.wait_dialog);
		setCanceledOnTouchOutside(false);
	}
}
