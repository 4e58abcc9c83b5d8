/*
 * Binds TeaHouseListActivity's views by id and releases them again. bind looks up each required
 * view and casts it into the matching activity field. For the three filter checkboxes, the clear
 * icon and the back button, it also attaches a click listener that calls the activity method of
 * the same name. The fields it writes must not be private, because it sets them directly from
 * another class in the same package.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TeaHouseListActivity$$ViewBinder<T extends com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the field or method, if the id is absent from the layout,
     * and castView throws if the view has another type, so the layout and the field types must
     * match.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.checkbox_price, "field 'checkbox_price' and method 'checkbox_price'");
        target.checkbox_price = (CheckBox) finder.castView(view, R.id.checkbox_price, "field 'checkbox_price'");
        // DebouncingOnClickListener drops repeated clicks until the main loop re-enables it, so a
        // quick double tap runs the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.checkbox_price();
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_scope, "field 'checkbox_scope' and method 'checkbox_scope'");
        target.checkbox_scope = (CheckBox) finder.castView(view, R.id.checkbox_scope, "field 'checkbox_scope'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.checkbox_scope();
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_rank, "field 'checkbox_rank' and method 'checkbox_rank'");
        target.checkbox_rank = (CheckBox) finder.castView(view, R.id.checkbox_rank, "field 'checkbox_rank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.checkbox_rank();
            }
        });
        view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (MyListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
        target.loadingview = (LoadingView) finder.castView(view, R.id.loadingview, "field 'loadingview'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.delete_search, "field 'delete_search' and method 'delete_search'");
        target.delete_search = (ImageView) finder.castView(view, R.id.delete_search, "field 'delete_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.delete_search();
            }
        });
        // The back button is bound only for its click and has no field.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.btn_back();
            }
        });
    }

    /**
     * Nulls every field bound above so the activity stops holding the views; the click listeners
     * stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.checkbox_price = null;
        target.checkbox_scope = null;
        target.checkbox_rank = null;
        target.pullToRefreshScrollView = null;
        target.listview = null;
        target.loadingview = null;
        target.et_search = null;
        target.delete_search = null;
    }
}
