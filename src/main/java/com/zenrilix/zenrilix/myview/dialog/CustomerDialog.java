/*
 * Builds a modal dialog from the dialog_customer layout with a title, an OK button, a cancel
 * button and an optional caller-supplied view in its content area. The Builder setters only store
 * values, and create() reads them, so they must be called before create(). Each create() call
 * inflates a fresh layout and returns a new dialog. Either button dismisses the dialog first and
 * then reports to the optional listener, with which set to 0 for OK and 1 for cancel.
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
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

public class CustomerDialog extends Dialog {
    public CustomerDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener listener;
        private View view;
        private String title;

        /**
         * Holds the caller's view, kept separate from view, which create() overwrites with the
         * inflated layout.
         */
        private View currentView;

        public Builder(Context context) {
            this.context = context;
        }

        public void setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setView(View view) {
            currentView = view;
        }

        public CustomerDialog create() {
            final CustomerDialog dialog = new CustomerDialog(context, R.style.MyDialog);
            // The back key cancels the dialog but touches outside it are ignored, so only the back
            // key or a button closes it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_customer, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(title);
            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
            Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal happens before the listener runs, so the listener always receives
                    // an already dismissed dialog; which 0 marks the OK button.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    }
                }
            });

            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as OK, but which 1 tells the listener the cancel button was
                    // pressed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                }
            });
            // The supplied view is added into the content area; a view still held by an earlier
            // layout (such as a previous create() call) is detached from it first.
            if (currentView != null) {
                if (currentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) currentView.getParent()).removeView(currentView);
                }
                // layout_content must be a RelativeLayout in dialog_customer, otherwise this cast
                // throws ClassCastException.
                RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.layout_content);
                parent.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return dialog;
        }

    }
}
