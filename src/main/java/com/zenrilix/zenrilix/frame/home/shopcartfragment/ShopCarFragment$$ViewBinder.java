/*
 * Wires the shopping-cart fragment's layout to its fields and click handlers. bind looks up each
 * view by id in source, casts it into the matching field of target, and attaches click listeners
 * that call target's handler methods. unbind later clears the view fields. bind must run after the
 * layout exists, and unbind only nulls fields, leaving the listeners on the views.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ShopCarFragment$$ViewBinder<T extends com.zenrilix.zenrilix.frame.home.shopcartfragment.ShopCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and uses the quoted description in
    // its error message, so every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_shopping_cart, "field 'lv_shopping_cart'");
    target.lv_shopping_cart = finder.castView(view, R.id.lv_shopping_cart, "field 'lv_shopping_cart'");
    view = finder.findRequiredView(source, R.id.lay_cart_null, "field 'lay_cart_null'");
    target.lay_cart_null = finder.castView(view, R.id.lay_cart_null, "field 'lay_cart_null'");
    // btn_back is bound both as a field and as a click target, hence the combined description.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // A debounced listener, so a rapid double tap invokes the handler once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = finder.findRequiredView(source, R.id.check_all, "field 'check_all'");
    target.check_all = finder.castView(view, R.id.check_all, "field 'check_all'");
    view = finder.findRequiredView(source, R.id.tv_shopping_cart_all_price, "field 'tv_shopping_cart_all_price'");
    target.tv_shopping_cart_all_price = finder.castView(view, R.id.tv_shopping_cart_all_price, "field 'tv_shopping_cart_all_price'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    // The two bottom-bar layouts get click listeners only; the fragment keeps no field for them,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlay_shopping_cart_title_bianji, "method 'rlay_shopping_cart_title_bianji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_shopping_cart_title_bianji();
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_shopping_cart_jiesuan, "method 'rlay_shopping_cart_jiesuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_shopping_cart_jiesuan();
      }
    });
  }

  /**
   * Nulls exactly the seven fields set in bind so the fragment stops holding views; the click
   * listeners still reference target.
   */
  @Override public void unbind(T target) {
    target.lv_shopping_cart = null;
    target.lay_cart_null = null;
    target.btn_back = null;
    target.check_all = null;
    target.tv_shopping_cart_all_price = null;
    target.loadingview = null;
    target.pullToRefreshScrollView = null;
  }
}
