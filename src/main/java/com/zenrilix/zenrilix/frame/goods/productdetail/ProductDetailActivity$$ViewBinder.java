/*
 * Connects the product detail screen's views to its fields and click handlers. bind looks up each
 * id in source, casts the view to the field's type and stores it on target. For clickable ids it
 * also attaches a listener that calls the matching target method, and unbind later nulls the same
 * fields. bind has to run after the layout holding these ids is in place, and because every lookup
 * is required, one missing id stops binding at that view. The local view variable is reused for
 * each lookup, while the listeners capture target itself.
 */
package com.zenrilix.zenrilix.frame.goods.productdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

/**
 * T is bounded by ProductDetailActivity so the fields and handler methods below are reachable on
 * target. Those fields are package-private there, which is why this class sits in the same
 * package.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is only handed on to finder, which decides how an id becomes a view; target receives
   * every field and handler wired below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field or
    // method in that error. A layout without loadingview therefore fails here, before any later
    // field is set.
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    // Two ids, image_banner here and tv_pictureNum below, each get their own listener calling the
    // same image_banner() method, so tapping the picture or its count does the same thing.
    view = finder.findRequiredView(source, R.id.image_banner, "field 'image_banner' and method 'image_banner'");
    target.image_banner = finder.castView(view, R.id.image_banner, "field 'image_banner'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs doClick once. The clicked view p0 is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_banner();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pictureNum, "field 'tv_pictureNum' and method 'image_banner'");
    target.tv_pictureNum = finder.castView(view, R.id.tv_pictureNum, "field 'tv_pictureNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_banner();
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_salenum, "field 'tv_salenum'");
    target.tv_salenum = finder.castView(view, R.id.tv_salenum, "field 'tv_salenum'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    // tv_address is both a field and a click target: the cast stores the view, then the listener
    // on that same view calls tv_address().
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_address();
      }
    });
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tv_star'");
    target.tv_star = finder.castView(view, R.id.tv_star, "field 'tv_star'");
    view = finder.findRequiredView(source, R.id.tv_commonnum, "field 'tv_commonnum'");
    target.tv_commonnum = finder.castView(view, R.id.tv_commonnum, "field 'tv_commonnum'");
    view = finder.findRequiredView(source, R.id.webview_shops, "field 'webview_shops'");
    target.webview_shops = finder.castView(view, R.id.webview_shops, "field 'webview_shops'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The field is stored before the listener is attached, so image_collect() can already read and
    // change the field when the first click arrives.
    view = finder.findRequiredView(source, R.id.image_collect, "field 'image_collect' and method 'image_collect'");
    target.image_collect = finder.castView(view, R.id.image_collect, "field 'image_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image_collect();
      }
    });
    view = finder.findRequiredView(source, R.id.lay_shopcar, "field 'lay_shopcar' and method 'lay_shopcar'");
    target.lay_shopcar = finder.castView(view, R.id.lay_shopcar, "field 'lay_shopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lay_shopcar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = finder.castView(view, R.id.tv_collectnum, "field 'tv_collectnum'");
    view = finder.findRequiredView(source, R.id.tv_commentgrade, "field 'tv_commentgrade'");
    target.tv_commentgrade = finder.castView(view, R.id.tv_commentgrade, "field 'tv_commentgrade'");
    view = finder.findRequiredView(source, R.id.tv_grade_maiosu, "field 'tv_grade_maiosu'");
    target.tv_grade_maiosu = finder.castView(view, R.id.tv_grade_maiosu, "field 'tv_grade_maiosu'");
    view = finder.findRequiredView(source, R.id.tv_grade_fuwu, "field 'tv_grade_fuwu'");
    target.tv_grade_fuwu = finder.castView(view, R.id.tv_grade_fuwu, "field 'tv_grade_fuwu'");
    view = finder.findRequiredView(source, R.id.tv_grade_wuliu, "field 'tv_grade_wuliu'");
    target.tv_grade_wuliu = finder.castView(view, R.id.tv_grade_wuliu, "field 'tv_grade_wuliu'");
    view = finder.findRequiredView(source, R.id.tv_nocomment, "field 'tv_nocomment'");
    target.tv_nocomment = finder.castView(view, R.id.tv_nocomment, "field 'tv_nocomment'");
    view = finder.findRequiredView(source, R.id.layout_goodscomment, "field 'layout_goodscomment'");
    target.layout_goodscomment = finder.castView(view, R.id.layout_goodscomment, "field 'layout_goodscomment'");
    view = finder.findRequiredView(source, R.id.layout_getdetail, "field 'layout_getdetail' and method 'layout_getdetail'");
    target.layout_getdetail = finder.castView(view, R.id.layout_getdetail, "field 'layout_getdetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.layout_getdetail();
      }
    });
    // From here on the ids only get click handlers and no field is stored, so unbind has nothing
    // to clear for tv_allcomment, addshopcar, gobuy or img_phone.
    view = finder.findRequiredView(source, R.id.tv_allcomment, "method 'tv_allcomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_allcomment();
      }
    });
    view = finder.findRequiredView(source, R.id.addshopcar, "method 'addshopcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addshopcar();
      }
    });
    view = finder.findRequiredView(source, R.id.gobuy, "method 'gobuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gobuy();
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
   * Nulls only the references that bind stored, in the same order. The click listeners set in bind
   * are not removed, so they still call target if their views receive clicks.
   */
  @Override public void unbind(T target) {
    target.loadingview = null;
    target.image_banner = null;
    target.tv_pictureNum = null;
    target.name = null;
    target.price = null;
    target.tv_freight = null;
    target.tv_salenum = null;
    target.store_name = null;
    target.tv_address = null;
    target.ratingBar = null;
    target.tv_star = null;
    target.tv_commonnum = null;
    target.webview_shops = null;
    target.listview = null;
    target.pullToRefreshScrollView = null;
    target.toolbar = null;
    target.image_collect = null;
    target.lay_shopcar = null;
    target.tv_number = null;
    target.tv_collectnum = null;
    target.tv_commentgrade = null;
    target.tv_grade_maiosu = null;
    target.tv_grade_fuwu = null;
    target.tv_grade_wuliu = null;
    target.tv_nocomment = null;
    target.layout_goodscomment = null;
    target.layout_getdetail = null;
  }
}
