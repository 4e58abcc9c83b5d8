/*
 * Binds the pull-to-refresh scroll view, the list and the loading view of the complaint list
 * layout to ComplainListActivity's fields. findRequiredView fails if any id is missing, and unbind
 * nulls those three fields.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class ComplainListActivity$$ViewBinder<T extends ComplainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
  }

  /**
   * Clears exactly the three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.listview = null;
    target.loadingview = null;
  }
}
