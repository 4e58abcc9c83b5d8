/*
 * Wires the activity's two view fields to their layout views in bind and clears them again in
 * unbind. findRequiredView fails when an id is missing from the source, and castView converts the
 * found view to the field's type, so the layout must contain both ids.
 */
package com.zenrilix.zenrilix.frame.goods.goodscomment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GoodsCommentActivity$$ViewBinder<T extends GoodsCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.listview = null;
  }
}
