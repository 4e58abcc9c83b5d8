/*
 * Shows a full-screen dialog announcing the coins earned at login, with a GoldRainView animation
 * that closes the dialog when it finishes and a button that closes it early. The amount text is
 * HTML built around money. A pre-draw listener waits until layout_bottom has been measured,
 * computes the animation's vertical position from the screen height, and adds the animation once,
 * guarded by showGold. Both closing paths go through dissmisDialog, which dismisses and releases a
 * showing dialog at most once.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.GoldRainView;
import com.zenrilix.zenrilix.util.ScreenUtils;

public class GetGoldDialog extends Dialog {
    public GetGoldDialog(Context context, int theme) {
        super(context, theme);
    }

    public GetGoldDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private View view;
        private RelativeLayout relayout_all;
        private LinearLayout layout_bottom;
        /**
         * onPreDraw runs before every frame, so this flag limits the animation to the first call;
         * it is never reset, so it holds for the whole Builder.
         */
        private boolean showGold = false;
        private GetGoldDialog productDialog;
        /**
         * The constructor always overwrites this default.
         */
        private String money = "5";


        public Builder(Context context, String money) {
            this.context = context;
            this.money = money;
        }


        public GetGoldDialog create() {
            productDialog = new GetGoldDialog(context, R.style.MyDialog);
            productDialog.setCancelable(true);
            // Unlike the other dialogs, touching outside also closes this one.
            productDialog.setCanceledOnTouchOutside(true);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_getgold, null);
            productDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            relayout_all = (RelativeLayout) view.findViewById(R.id.relayout_all);
            layout_bottom = (LinearLayout) view.findViewById(R.id.layout_bottom);
            TextView tv_gold = (TextView) view.findViewById(R.id.tv_gold);
            TextView btn_getgold = (TextView) view.findViewById(R.id.btn_getgold);
            // The double big tag enlarges the amount, e.g. money "10" shows as "+10" inside the
            // sentence.
            tv_gold.setText(Html.fromHtml("今日登录获得<big><big><font color='#ffde00'>+" + money + "</font></big></big>个要玩币，您可以到要玩币商城兑换精美礼品！"));
            ViewTreeObserver vto = layout_bottom.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (!showGold) {
                        showGold = true;
                        int height = layout_bottom.getMeasuredHeight();
                        int width = layout_bottom.getMeasuredWidth();
                        // Screen height minus the bottom bar height, 35dp and the status bar; e.g.
                        // 1920 - 300 - 105 - 75 gives 1440 px.
                        float floatY = ScreenUtils.getScreenHeight((Activity) context) - height - ScreenUtils.dip2px_float(context, 35) - ScreenUtils.getStatusBarHeight(context);
                        final GoldRainView goldRainView = new GoldRainView(context, floatY);
                        relayout_all.addView(goldRainView);
                        goldRainView.move(new GoldRainView.DissmisGold() {
                            @Override
                            public void dissmis() {
                                dissmisDialog();
                            }
                        });
                    }
                    // Returning true lets each frame draw; the listener stays registered and just
                    // skips later calls.
                    return true;
                }
            });
            btn_getgold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissmisDialog();
                }
            });

            productDialog.getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = productDialog.getWindow().getAttributes();
            // The window is sized to the full screen width and height, so the layout's
            // MATCH_PARENT covers the whole screen.
            lp.width = ScreenUtils.getScreenWid((Activity) context);
            lp.height = ScreenUtils.getScreenHeight((Activity) context);
            float wid = ScreenUtils.getScreenWid((Activity) context);
            productDialog.getWindow().setAttributes(lp);
            return productDialog;

        }

        /**
         * Called from both the rain callback and the button, possibly both for one dialog; only a
         * showing dialog is dismissed, cancelled and cleared, and a dialog that is not showing
         * keeps its reference.
         */
        public void dissmisDialog() {
            // productDialog becomes null after the first dismiss, so lock on the builder
            synchronized (this) {
                if (productDialog != null) {
                    if (productDialog.isShowing()) {
                        productDialog.dismiss();
                        productDialog.cancel();
                        productDialog = null;
                    }
                }
            }
        }
    }
}
