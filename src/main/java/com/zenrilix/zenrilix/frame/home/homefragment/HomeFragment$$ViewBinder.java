/*
 * Fills the home fragment's nine annotated view fields from the inflated layout when
 * ButterKnife.bind is called, and clears them again on unbind. bind must run after the layout is
 * inflated, because every lookup searches the given source view. unbind resets the same fields so
 * the fragment stops holding references to the views.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.zenrilix.zenrilix.myview.banner.AdvertisingView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the field assignments keep the views.
    View view;
    // Each pair finds a view by id, failing with a message that names the field if the layout
    // lacks it, then casts it to the field's declared type; the description string is only used in
    // those error messages.
    view = finder.findRequiredView(source, R.id.gv_ccfirst, "field 'gv_ccfirst'");
    target.gv_ccfirst = finder.castView(view, R.id.gv_ccfirst, "field 'gv_ccfirst'");
    view = finder.findRequiredView(source, R.id.layout_home_advertising, "field 'layout_home_advertising'");
    target.layout_home_advertising = finder.castView(view, R.id.layout_home_advertising, "field 'layout_home_advertising'");
    view = finder.findRequiredView(source, R.id.ad_left, "field 'ad_left'");
    target.ad_left = finder.castView(view, R.id.ad_left, "field 'ad_left'");
    view = finder.findRequiredView(source, R.id.ad_right_top, "field 'ad_right_top'");
    target.ad_right_top = finder.castView(view, R.id.ad_right_top, "field 'ad_right_top'");
    view = finder.findRequiredView(source, R.id.ad_right_left, "field 'ad_right_left'");
    target.ad_right_left = finder.castView(view, R.id.ad_right_left, "field 'ad_right_left'");
    view = finder.findRequiredView(source, R.id.ad_right_right, "field 'ad_right_right'");
    target.ad_right_right = finder.castView(view, R.id.ad_right_right, "field 'ad_right_right'");
    view = finder.findRequiredView(source, R.id.maybe_like_lv, "field 'maybe_like_lv'");
    target.maybe_like_lv = finder.castView(view, R.id.maybe_like_lv, "field 'maybe_like_lv'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.webview_shops, "field 'webview_shops'");
    target.webview_shops = finder.castView(view, R.id.webview_shops, "field 'webview_shops'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so a field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.gv_ccfirst = null;
    target.layout_home_advertising = null;
    target.ad_left = null;
    target.ad_right_top = null;
    target.ad_right_left = null;
    target.ad_right_right = null;
    target.maybe_like_lv = null;
    target.pullToRefreshScrollView = null;
    target.webview_shops = null;
  }
}
