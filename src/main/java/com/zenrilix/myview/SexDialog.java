/*
 * Dialog in the MyDialog style showing layout_sex_dialog, with its content set in the constructor.
 */
package com.zenrilix.myview;

import android.app.Dialog;
import android.content.Context;

import com.zenrilix.zenrilix.R;

/**
 * 性别选择对话框
 */
public class SexDialog extends Dialog {

	public SexDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.layout_sex_dialog);
	}
}
