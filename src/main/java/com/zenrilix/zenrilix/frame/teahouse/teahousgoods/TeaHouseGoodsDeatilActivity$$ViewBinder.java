/*
 * Binds the goods detail activity to its layout. bind looks up each view by id in the given
 * source, casts it into the matching activity field, and for clickable views attaches a listener
 * that calls the activity's handler method; unbind clears those fields again. Every lookup is
 * required and they run in a fixed order, so the first id missing from the layout stops binding
 * with an exception carrying that line's description string. Eight views get click forwarding, and
 * three of them (tv_allcomment, btn_order, img_phone) are looked up only for their listener and
 * never stored.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TeaHouseGoodsDeatilActivity$$ViewBinder<T extends TeaHouseGoodsDeatilActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view variable is reused for every lookup, so each listener has to be attached
   * right after its own lookup and before the next lookup replaces it. The target is final so the
   * anonymous listeners can keep calling back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so every field assigned in this method is
    // non-null once bind returns. castView also fails with an exception if the view's runtime type
    // does not fit the field's declared type.
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.<LoadingView>castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.image_banner, "field 'image_banner' and method 'image_banner'");
    target.image_banner = finder.<FrescoDraweeView>castView(view, R.id.image_banner, "field 'image_banner'");
    // The debouncing listener drops a repeat click that arrives before the previous click has
    // finished dispatching, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_banner();
      }
    });
    // The picture-count label calls the same image_banner handler as the banner itself, so tapping
    // either one does the same thing.
    view = finder.findRequiredView(source, R.id.tv_pictureNum, "field 'tv_pictureNum' and method 'image_banner'");
    target.tv_pictureNum = finder.<TextView>castView(view, R.id.tv_pictureNum, "field 'tv_pictureNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_banner();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_freature, "field 'tv_freature'");
    target.tv_freature = finder.<TextView>castView(view, R.id.tv_freature, "field 'tv_freature'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'market_price'");
    target.market_price = finder.<TextView>castView(view, R.id.market_price, "field 'market_price'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.<TextView>castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.store_space, "field 'store_space'");
    target.store_space = finder.<TextView>castView(view, R.id.store_space, "field 'store_space'");
    // The address label is stored because the activity sets its text, and it is also clickable,
    // with clicks going to the tv_address handler.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'tv_address'");
    target.tv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_address();
      }
    });
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.<RatingBar>castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tv_star'");
    target.tv_star = finder.<TextView>castView(view, R.id.tv_star, "field 'tv_star'");
    view = finder.findRequiredView(source, R.id.tv_commonnum, "field 'tv_commonnum'");
    target.tv_commonnum = finder.<TextView>castView(view, R.id.tv_commonnum, "field 'tv_commonnum'");
    view = finder.findRequiredView(source, R.id.webview_shops, "field 'webview_shops'");
    target.webview_shops = finder.<WebView>castView(view, R.id.webview_shops, "field 'webview_shops'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<MyListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.<PullToRefreshScrollView>castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    // The collect icon is stored as well as clickable because the activity reads and rewrites its
    // tag and enabled state around each click.
    view = finder.findRequiredView(source, R.id.image_collect, "field 'image_collect' and method 'image_collect'");
    target.image_collect = finder.<ImageView>castView(view, R.id.image_collect, "field 'image_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_collect();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nocomment, "field 'tv_nocomment'");
    target.tv_nocomment = finder.<TextView>castView(view, R.id.tv_nocomment, "field 'tv_nocomment'");
    view = finder.findRequiredView(source, R.id.layout_goodscomment, "field 'layout_goodscomment'");
    target.layout_goodscomment = finder.<LinearLayout>castView(view, R.id.layout_goodscomment, "field 'layout_goodscomment'");
    // layout_getdetail is stored as well as clickable because its handler hides this same view on
    // the first tap.
    view = finder.findRequiredView(source, R.id.layout_getdetail, "field 'layout_getdetail' and method 'layout_getdetail'");
    target.layout_getdetail = finder.<RelativeLayout>castView(view, R.id.layout_getdetail, "field 'layout_getdetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layout_getdetail();
      }
    });
    // The next three ids get only a listener. No field holds them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_allcomment, "method 'tv_allcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_allcomment();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order, "method 'btn_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_order();
      }
    });
    view = finder.findRequiredView(source, R.id.img_phone, "method 'img_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.img_phone();
      }
    });
  }

  /**
   * Nulls every stored field so the activity no longer holds its views. The click listeners set in
   * bind remain on the views and still call the target.
   */
  @Override public void unbind(T target) {
    target.loadingview = null;
    target.image_banner = null;
    target.tv_pictureNum = null;
    target.name = null;
    target.tv_freature = null;
    target.price = null;
    target.market_price = null;
    target.store_name = null;
    target.store_space = null;
    target.tv_address = null;
    target.ratingBar = null;
    target.tv_star = null;
    target.tv_commonnum = null;
    target.webview_shops = null;
    target.listview = null;
    target.pullToRefreshScrollView = null;
    target.toolbar = null;
    target.image_collect = null;
    target.tv_nocomment = null;
    target.layout_goodscomment = null;
    target.layout_getdetail = null;
  }
}
