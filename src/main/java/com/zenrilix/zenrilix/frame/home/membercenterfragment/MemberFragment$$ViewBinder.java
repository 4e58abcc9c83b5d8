/*
 * Connects the member fragment's fields and click handlers to its inflated layout, which
 * ButterKnife finds by this class's name. bind looks up each required view by id, casts it to the
 * field's type, stores it on the target, and attaches click listeners that forward to the target's
 * handler methods. unbind later clears only the field references, not the listeners. bind must run
 * before the fragment touches any of these fields.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup is used in the error ButterKnife raises when a
   * required id is not in the layout, so a missing view fails here rather than as a later null
   * dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.tv_newsnum, "field 'tv_newsnum'");
    target.tv_newsnum = finder.castView(view, R.id.tv_newsnum, "field 'tv_newsnum'");
    // The avatar view is both a field and a click source, so it gets a field assignment and also
    // forwards clicks to rlay_updateinfo, the same handler as the profile row below.
    view = finder.findRequiredView(source, R.id.image_my, "field 'image_my' and method 'rlay_updateinfo'");
    target.image_my = finder.castView(view, R.id.image_my, "field 'image_my'");
    // Each listener extends ButterKnife's debouncing listener, which filters rapid repeat clicks,
    // so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_updateinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
    target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
    view = finder.findRequiredView(source, R.id.tv_my_jifen, "field 'tv_my_jifen'");
    target.tv_my_jifen = finder.castView(view, R.id.tv_my_jifen, "field 'tv_my_jifen'");
    view = finder.findRequiredView(source, R.id.tv_updateinfo, "field 'tv_updateinfo'");
    target.tv_updateinfo = finder.castView(view, R.id.tv_updateinfo, "field 'tv_updateinfo'");
    view = finder.findRequiredView(source, R.id.tv_number_product, "field 'tv_number_product'");
    target.tv_number_product = finder.castView(view, R.id.tv_number_product, "field 'tv_number_product'");
    view = finder.findRequiredView(source, R.id.tv_number_parlor, "field 'tv_number_parlor'");
    target.tv_number_parlor = finder.castView(view, R.id.tv_number_parlor, "field 'tv_number_parlor'");
    view = finder.findRequiredView(source, R.id.gridView_banner, "field 'gridView_banner'");
    target.gridView_banner = finder.castView(view, R.id.gridView_banner, "field 'gridView_banner'");
    view = finder.findRequiredView(source, R.id.gridView_footgoods, "field 'gridView_footgoods'");
    target.gridView_footgoods = finder.castView(view, R.id.gridView_footgoods, "field 'gridView_footgoods'");
    view = finder.findRequiredView(source, R.id.layout_myfoot, "field 'layout_myfoot'");
    target.layout_myfoot = finder.castView(view, R.id.layout_myfoot, "field 'layout_myfoot'");
    // The profile row and the three rows after it are only click sources with no field, so the
    // view is looked up, given a listener, and not stored.
    view = finder.findRequiredView(source, R.id.rlay_updateinfo, "method 'rlay_updateinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_updateinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_grouporder, "method 'rlay_grouporder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_grouporder();
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_virtualorder, "method 'rlay_virtualorder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_virtualorder();
      }
    });
    view = finder.findRequiredView(source, R.id.relay_news, "method 'relay_news'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.relay_news();
      }
    });
  }

  /**
   * Nulls the eleven bound fields so the target stops holding its views; the listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.tv_newsnum = null;
    target.image_my = null;
    target.tv_my_name = null;
    target.tv_my_jifen = null;
    target.tv_updateinfo = null;
    target.tv_number_product = null;
    target.tv_number_parlor = null;
    target.gridView_banner = null;
    target.gridView_footgoods = null;
    target.layout_myfoot = null;
  }
}
