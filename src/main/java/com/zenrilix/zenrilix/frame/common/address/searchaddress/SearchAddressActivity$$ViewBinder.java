/*
 * ButterKnife view binder for SearchAddressActivity. bind finds the refresh scroll view, the list
 * and the add button by id and casts them into the target's fields. It routes debounced clicks on
 * the button to btn_add. unbind clears the three fields.
 */
package com.zenrilix.zenrilix.frame.common.address.searchaddress;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_add();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.listview = null;
    target.btn_add = null;
  }
}
