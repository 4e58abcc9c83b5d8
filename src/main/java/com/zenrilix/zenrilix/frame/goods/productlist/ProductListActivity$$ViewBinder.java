/*
 * Connects ProductListActivity's @Bind fields and @OnClick methods to the views of its inflated
 * layout. bind looks up each id in source, casts it into the matching target field and attaches
 * click listeners; unbind later drops the view references. bind must run after the layout is set,
 * since every lookup is required.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ProductListActivity$$ViewBinder<T extends com.zenrilix.zenrilix.frame.goods.productlist.ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must hold all seven ids used
    // here.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.delete_search, "field 'delete_search' and method 'delete_search'");
    target.delete_search = finder.castView(view, R.id.delete_search, "field 'delete_search'");
    // DebouncingOnClickListener ignores a click arriving too soon after another, so rapid taps
    // call delete_search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.delete_search();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.gridView_all_product, "field 'gridView_all_product'");
    target.gridView_all_product = finder.castView(view, R.id.gridView_all_product, "field 'gridView_all_product'");
    view = finder.findRequiredView(source, R.id.rlay_all_kinds_title, "field 'rlay_all_kinds_title'");
    target.rlay_all_kinds_title = finder.castView(view, R.id.rlay_all_kinds_title, "field 'rlay_all_kinds_title'");
    view = finder.findRequiredView(source, R.id.layout_hotsearch, "field 'layout_hotsearch' and method 'layout_hotsearch'");
    target.layout_hotsearch = finder.castView(view, R.id.layout_hotsearch, "field 'layout_hotsearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.layout_hotsearch();
      }
    });
    // btn_back is only wired to a click; the activity keeps no field for it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_back();
      }
    });
  }

  /**
   * Nulls the six view fields so the activity stops referencing the views; the click listeners
   * stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.delete_search = null;
    target.loadingview = null;
    target.gridView_all_product = null;
    target.rlay_all_kinds_title = null;
    target.layout_hotsearch = null;
  }
}
