/*
 * Binds ApplyVirtualRefundActivity's goods image, name and price, the refund-code list, the reason
 * field and the submit button. Only the submit button gets a debounced click handler, which calls
 * btn_submit. unbind nulls all six fields.
 */
package com.zenrilix.zenrilix.frame.order.applyvirtualrefund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class ApplyVirtualRefundActivity$$ViewBinder<T extends ApplyVirtualRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_goods, "field 'image_goods'");
    target.image_goods = finder.castView(view, R.id.image_goods, "field 'image_goods'");
    view = finder.findRequiredView(source, R.id.tv_goodsname, "field 'tv_goodsname'");
    target.tv_goodsname = finder.castView(view, R.id.tv_goodsname, "field 'tv_goodsname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // MyListView is bound like any other required view; its adapter is set in the activity.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    // Submit is the only handler, so the debouncing keeps a double tap from sending two refund
    // requests.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_submit();
      }
    });
  }

  /**
   * Clears the six field references only; the submit listener is left on the view.
   */
  @Override public void unbind(T target) {
    target.image_goods = null;
    target.tv_goodsname = null;
    target.tv_price = null;
    target.listview = null;
    target.et_reason = null;
    target.btn_submit = null;
  }
}
