/*
 * Wires the three annotated view fields of StoreCollectActivity to their views in the inflated
 * layout, and clears them again on unbind.
 */
package com.zenrilix.zenrilix.frame.collect.storecollect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class StoreCollectActivity$$ViewBinder<T extends StoreCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if the id is absent from the source, ButterKnife fails with an
    // error naming the field instead of leaving it null, and castView then converts the found View
    // to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.loadingview = null;
    target.recyclerview = null;
  }
}
