/*
 * Binds the payment screen's name, order number, price and status labels and the pay button to
 * PayActivity. Button clicks go through a debouncing listener to btn_pay(), and the fields are
 * nulled on unbind.
 */
package com.zenrilix.zenrilix.frame.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_ordersn, "field 'tv_ordersn'");
    target.tv_ordersn = finder.castView(view, R.id.tv_ordersn, "field 'tv_ordersn'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_paysts, "field 'tv_paysts'");
    target.tv_paysts = finder.castView(view, R.id.tv_paysts, "field 'tv_paysts'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'btn_pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_pay();
      }
    });
  }

  /**
   * Clears the five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_ordersn = null;
    target.tv_price = null;
    target.tv_paysts = null;
    target.btn_pay = null;
  }
}
