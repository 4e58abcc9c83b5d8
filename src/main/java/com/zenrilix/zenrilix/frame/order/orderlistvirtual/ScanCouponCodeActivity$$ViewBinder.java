/*
 * Binds ScanCouponCodeActivity's state text and code list to their layout views by id, failing if
 * either id is missing, and clears both fields on unbind.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class ScanCouponCodeActivity$$ViewBinder<T extends ScanCouponCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tv_state = null;
    target.listview = null;
  }
}
