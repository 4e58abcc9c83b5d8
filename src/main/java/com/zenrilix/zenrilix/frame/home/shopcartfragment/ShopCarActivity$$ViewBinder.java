/*
 * Looks up the required relay_shopcar view in the source and stores it in the ShopCarActivity
 * field; unbind sets that field back to null.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relay_shopcar, "field 'relay_shopcar'");
    target.relay_shopcar = finder.castView(view, R.id.relay_shopcar, "field 'relay_shopcar'");
  }

  @Override public void unbind(T target) {
    target.relay_shopcar = null;
  }
}
