/*
 * Fills AfterSaleDetailActivity's view fields from an inflated layout. Each field is found by its
 * resource id and cast to the field's type. The three image views also get click listeners that
 * call the activity method with the same name. unbind clears the field references again. If any of
 * these ids is missing from the layout, binding fails; the description string names the field in
 * that failure.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;

public class AfterSaleDetailActivity$$ViewBinder<T extends AfterSaleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id instead of returning null, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'");
    target.tv_store = finder.castView(view, R.id.tv_store, "field 'tv_store'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.img_pic1, "field 'img_pic1' and method 'img_pic1'");
    target.img_pic1 = finder.castView(view, R.id.img_pic1, "field 'img_pic1'");
    // Clicks reach the activity through ButterKnife's debouncing listener, which calls
    // target.img_pic1(); the other two images are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.img_pic1();
      }
    });
    view = finder.findRequiredView(source, R.id.img_pic2, "field 'img_pic2' and method 'img_pic2'");
    target.img_pic2 = finder.castView(view, R.id.img_pic2, "field 'img_pic2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.img_pic2();
      }
    });
    view = finder.findRequiredView(source, R.id.img_pic3, "field 'img_pic3' and method 'img_pic3'");
    target.img_pic3 = finder.castView(view, R.id.img_pic3, "field 'img_pic3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.img_pic3();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'tv_opinion'");
    target.tv_opinion = finder.castView(view, R.id.tv_opinion, "field 'tv_opinion'");
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    target.layout_photo = finder.castView(view, R.id.layout_photo, "field 'layout_photo'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.loadingview = null;
    target.tv_store = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.img_pic1 = null;
    target.img_pic2 = null;
    target.img_pic3 = null;
    target.tv_opinion = null;
    target.layout_photo = null;
  }
}
