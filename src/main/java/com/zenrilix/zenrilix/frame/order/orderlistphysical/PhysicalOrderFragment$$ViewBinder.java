/*
 * Binds the order fragment's pull-to-refresh scroll view, loading view and order list view from
 * its inflated layout, each as a required view; PhysicalOrderFragment triggers this through
 * ButterKnife.bind in onCreateView, so the fields are null before that call.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PhysicalOrderFragment$$ViewBinder<T extends PhysicalOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.listview_order, "field 'listview_order'");
    target.listview_order = finder.castView(view, R.id.listview_order, "field 'listview_order'");
  }

  /**
   * Clears the same three fields set in bind, leaving the fragment with no references to the
   * destroyed views.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.loadingview = null;
    target.listview_order = null;
  }
}
