/*
 * Builds a bottom-anchored, full-screen-width dialog that offers camera, gallery, cancel and an
 * optional delete row. Each row reports a fixed index to one DialogInterface.OnClickListener,
 * along with the dialog itself. The taps do not close the dialog, so the listener decides when to
 * dismiss it. The Builder's settings must be in place before create, with one exception noted
 * below.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

/**
 * 描述:我的界面选择拍摄dialog
 */
public class MyPhotoDialog extends Dialog {

	public MyPhotoDialog(Context context, int theme) {
		super(context, theme); 
	}

	public MyPhotoDialog(Context context) {
		super(context);
	}

	/**
	 * create reads canDelete only once, so setCanDelete must come before it. The click handlers
	 * read listener when a tap happens, so a listener set after create still receives taps.
	 */
	public static class Builder {   
		private Context context;
		private DialogInterface.OnClickListener listener;
		private View view;
		/**
		 * When false, the delete row keeps whatever visibility the layout gives it; true forces it
		 * visible.
		 */
		private boolean canDelete=false;
		public Builder(Context context) {
			this.context = context;
		}
		public void setCanDelete(boolean canDelete) {
			this.canDelete = canDelete;
		}
		public Builder setListener(DialogInterface.OnClickListener listener) {
			this.listener = listener;
			return this;
		}
		public MyPhotoDialog create() {
			final MyPhotoDialog dialog = new MyPhotoDialog(context, R.style.MyDialog);
			 
			dialog.setCancelable(true);
			// The back key cancels the dialog, but a touch outside it does not.
			dialog.setCanceledOnTouchOutside(false);
			view = (View) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_myphoto, null);
			 
			dialog.addContentView(view, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT));
			
			
			
			TextView tvCamera=(TextView) view.findViewById(R.id.tv_camera);
			TextView tvGallery=(TextView) view.findViewById(R.id.tv_gallery);
			TextView tvCannel=(TextView) view.findViewById(R.id.tv_cannel);
			TextView tv_delete=(TextView) view.findViewById(R.id.tv_delete);
			
			if (canDelete) {
				tv_delete.setVisibility(View.VISIBLE);
			}
			
			// Index mapping: camera 0, gallery 1, cancel 2, delete 3. Cancel also only reports 2,
			// so the listener has to dismiss the dialog itself.
			tvCamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null) {
						listener.onClick(dialog, 0);
					}
				}
			});
			
			tvGallery.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null) {
						listener.onClick(dialog, 1);
					}
				}
			});
			
			tvCannel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null) {
						listener.onClick(dialog, 2);
					}
				}
			});
			
			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener!=null) {
						listener.onClick(dialog, 3);
					}
				}
			});
			
			// The window is pinned to the bottom edge and then widened to the display's pixel
			// width.
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			
			// The context must be an Activity; any other Context makes this cast throw
			// ClassCastException.
			Activity activity = (Activity) context; 
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = (int)display.getWidth();
			dialog.getWindow().setAttributes(lp);
			
			return dialog;
		}
	}
	 
}
