/*
 * Shows the shopping cart layout: after super.onCreate it clears the BaseActivity flag hasToolbar
 * and then sets activity_shopcar as the content view.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;

public class ShopCarActivity extends BaseActivity{

    @Bind(R.id.relay_shopcar)
    RelativeLayout relay_shopcar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hasToolbar = false;
        setContentView(R.layout.activity_shopcar);
    }
}
