/*
 * Dialog with three radio buttons, preselected from a sex code string. "1" selects man, "2"
 * selects woman, and anything else, including the default "3" and null, selects secret. OK closes
 * the dialog and reports 1, 2 or 3 as the listener's which argument.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.zenrilix.zenrilix.R;

/**
 * 描述:个人中心-性别选择 dialog
 */
public class SexSelectDialog extends Dialog {

	public SexSelectDialog(Context context, int theme) {
		super(context, theme); 
	}
  
	public static class Builder {   
		private Context context;
		private DialogInterface.OnClickListener listener;
		private View view;
		/**
		 * Read only in create, so setSex must come before it.
		 */
		private String sex="3";
		private View currentView;
		
		public Builder(Context context) {
			this.context = context;
		}
		/**
		 * listener is read when OK is tapped, so setting it after create still works.
		 */
		public void setListener(DialogInterface.OnClickListener listener) {
			this.listener = listener;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public void setView(View view) {
			currentView = view;
		}
		
		
		
		public SexSelectDialog create() { 
			final SexSelectDialog dialog = new SexSelectDialog(context, R.style.MyDialog);  
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			view = (View) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_sexselect, null); 
			
			dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			final RadioButton btn_man=(RadioButton) view.findViewById(R.id.btn_man);
			final RadioButton btn_woman=(RadioButton) view.findViewById(R.id.btn_woman);
			final RadioButton btn_secret=(RadioButton) view.findViewById(R.id.btn_secret);
		   
			// Calling equals on the literal means a null sex falls through to secret instead of
			// throwing.
			if ("1".equals(sex)) {
				btn_man.setChecked(true);
			}
			else if ("2".equals(sex)) {
				 btn_woman.setChecked(true);
			}else {
				btn_secret.setChecked(true);
			}
			
			Button btn_ok=(Button) view.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes first, then the code is reported.
					dialog.dismiss();
					if (listener!=null) { //1 男 2 女 3保密
						// Man is checked first, then woman; any other state reports 3.
						if (btn_man.isChecked()) {
							 listener.onClick(dialog, 1);
						}
						else if (btn_woman.isChecked()) {
							 listener.onClick(dialog, 2);	
						}
						else {
							 listener.onClick(dialog, 3);	
						}
					}
				}
			});
			
			return dialog;
		}
	}

   
}
