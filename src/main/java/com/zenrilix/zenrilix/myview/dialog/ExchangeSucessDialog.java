/*
 * Builds a dialog from the dialog_exchangesuccess layout with a single OK button and an optional
 * caller-supplied view in its content area. The Builder setters must be called before create().
 * Pressing OK dismisses the dialog and then reports which 0 to the optional listener.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenrilix.zenrilix.R;

public class ExchangeSucessDialog extends Dialog {
    public ExchangeSucessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener listener;
        private View view;

        private View currentView;

        public Builder(Context context) {
            this.context = context;
        }

        public void setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }


        public void setView(View view) {
            currentView = view;
        }

        /**
         * The dialog returned is a CustomerDialog showing this layout, not an
         * ExchangeSucessDialog; the back key cancels it but outside touches do not.
         */
        public CustomerDialog create() {
            final CustomerDialog dialog = new CustomerDialog(context, R.style.MyDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_exchangesuccess, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    }
                }
            });


            // Unlike CustomerDialog, this view is not detached from an earlier parent, so it must
            // have no parent when create() runs, or addView throws IllegalStateException.
            if (currentView != null) {
                RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.layout_content);
                parent.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return dialog;
        }

    }
}
