/*
 * Connects GoodsListFragment to its inflated view. bind finds the pull-to-refresh scroll view,
 * loading view and list by id and casts each into the matching field. unbind clears those same
 * three fields so no views stay reachable after teardown.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GoodsListFragment$$ViewBinder<T extends GoodsListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so the
        // layout and these fields must match.
        view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
        target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
        view = finder.findRequiredView(source, R.id.listview_order, "field 'listview_order'");
        target.listview_order = finder.castView(view, R.id.listview_order, "field 'listview_order'");
    }

    @Override
    public void unbind(T target) {
        target.pullToRefreshScrollView = null;
        target.loadingview = null;
        target.listview_order = null;
    }
}
