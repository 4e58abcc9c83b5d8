/*
 * Action-bar provider for a cart icon with a count badge. onCreateActionView inflates the cart
 * layout, keeps the badge TextView, and forwards taps on the cart layout to the listener if one is
 * set. setShopCar updates the badge, and onCreateActionView must run first because tv_number is
 * assigned only there.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

public class ShopCartActionProvider extends ActionProvider {
    private Context mContext;
    private TextView tv_number;

    public ShopCartActionProvider(Context context) {
        super(context);
        this.mContext = context;
    }

    public interface ClickLisenter {
        void clickShopCar();
    }

    private ClickLisenter lisenter;

    public void setLisenter(ClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_productdetail_title, null);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        RelativeLayout lay_shopcar = (RelativeLayout) view.findViewById(R.id.lay_shopcar);
        lay_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.clickShopCar();
                }
            }
        });
        return view;
    }

    public void setShopCar(String num) {
        // A count of exactly "0" keeps the text but makes the badge INVISIBLE, so it still takes
        // up its layout space. Any other string, including an empty one, is shown.
        if ("0".equals(num)) {
            tv_number.setVisibility(View.INVISIBLE);
            tv_number.setText(num);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(num);
        }
    }
}
