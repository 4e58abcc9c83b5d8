/*
 * Binds TypeFragment's views from an inflated layout into its fields and wires the two search
 * click handlers. bind must run before those fields are used, and unbind clears them so the
 * fragment no longer holds any of these views.
 */
package com.zenrilix.zenrilix.frame.home.productsfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class TypeFragment$$ViewBinder<T extends TypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // DebouncingOnClickListener drops rapid repeat taps, which helps avoid opening the product
    // list twice from a double tap on the search box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_search();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_search, "field 'delete_search' and method 'delete_search'");
    target.delete_search = finder.castView(view, R.id.delete_search, "field 'delete_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_search();
      }
    });
    // The remaining views only fill fields here; the fragment's own initialize attaches their
    // item-click and refresh listeners.
    view = finder.findRequiredView(source, R.id.listview_second, "field 'listview_second'");
    target.listview_second = finder.castView(view, R.id.listview_second, "field 'listview_second'");
    view = finder.findRequiredView(source, R.id.gridView_third, "field 'gridView_third'");
    target.gridView_third = finder.castView(view, R.id.gridView_third, "field 'gridView_third'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.loadingview_second, "field 'loadingview_second'");
    target.loadingview_second = finder.castView(view, R.id.loadingview_second, "field 'loadingview_second'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'layout_banner'");
    target.layout_banner = finder.castView(view, R.id.layout_banner, "field 'layout_banner'");
    view = finder.findRequiredView(source, R.id.gridView_banner, "field 'gridView_banner'");
    target.gridView_banner = finder.castView(view, R.id.gridView_banner, "field 'gridView_banner'");
  }

  /**
   * Nulls every field that bind assigned, including the two banner views declared further down the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.delete_search = null;
    target.listview_second = null;
    target.gridView_third = null;
    target.loadingview = null;
    target.loadingview_second = null;
    target.pullToRefreshScrollView = null;
    target.layout_banner = null;
    target.gridView_banner = null;
  }
}
