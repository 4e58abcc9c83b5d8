/*
 * Binds the store detail screen's views to TeaHouseActivity. bind looks up each view by id in
 * source, stores it in the matching target field and attaches click listeners that call the
 * target's handler methods; unbind clears those fields. Lookups use findRequiredView, so a missing
 * id fails at bind time, with the quoted description naming the field or method involved. Two
 * handlers are each reached from two views: setImage_banner from the banner and the picture count,
 * and img_location from the address text and the location icon. The location and phone icons are
 * looked up only to attach listeners.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;
import com.zenrilix.zenrilix.myview.LoadingView;
import com.zenrilix.zenrilix.myview.MyListView;

public class TeaHouseActivity$$ViewBinder<T extends TeaHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes the target's fields in place, so every id must already exist in the layout set on
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the target fields keep the views afterwards.
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_banner, "field 'image_banner' and method 'setImage_banner'");
    target.image_banner = finder.castView(view, R.id.image_banner, "field 'image_banner'");
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap on the banner
    // reaches setImage_banner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setImage_banner();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_pictureNum, "field 'tv_pictureNum' and method 'setImage_banner'");
    target.tv_pictureNum = finder.castView(view, R.id.tv_pictureNum, "field 'tv_pictureNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setImage_banner();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_storename, "field 'tv_storename'");
    target.tv_storename = finder.castView(view, R.id.tv_storename, "field 'tv_storename'");

    view = (View) finder.findRequiredView(source, R.id.tv_storefreature, "field 'tv_storefreature'");
    target.tv_storefreature = finder.castView(view, R.id.tv_storefreature, "field 'tv_storefreature'");

    // The address text and the img_location icon share one handler, so tapping either one calls
    // the presenter's toLocation.
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'img_location'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.img_location();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_commentnum, "field 'tv_commentnum'");
    target.tv_commentnum = finder.castView(view, R.id.tv_commentnum, "field 'tv_commentnum'");

    view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");

    view = (View) finder.findRequiredView(source, R.id.tv_space, "field 'tv_space'");
    target.tv_space = finder.castView(view, R.id.tv_space, "field 'tv_space'");

    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");

    view = (View) finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");

    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

    // Collect taps are debounced here, on top of the activity disabling the icon while its request
    // runs.
    view = (View) finder.findRequiredView(source, R.id.image_collect, "field 'image_collect' and method 'image_collect'");
    target.image_collect = finder.castView(view, R.id.image_collect, "field 'image_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.image_collect();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");

    view = (View) finder.findRequiredView(source, R.id.image_logo, "field 'image_logo'");
    target.image_logo = finder.castView(view, R.id.image_logo, "field 'image_logo'");

    view = (View) finder.findRequiredView(source, R.id.tv_collectnum, "field 'tv_collectnum'");
    target.tv_collectnum = finder.castView(view, R.id.tv_collectnum, "field 'tv_collectnum'");

    view = (View) finder.findRequiredView(source, R.id.tv_commentgrade, "field 'tv_commentgrade'");
    target.tv_commentgrade = finder.castView(view, R.id.tv_commentgrade, "field 'tv_commentgrade'");

    view = (View) finder.findRequiredView(source, R.id.tv_goodsnum, "field 'tv_goodsnum'");
    target.tv_goodsnum = finder.castView(view, R.id.tv_goodsnum, "field 'tv_goodsnum'");

    // Looked up only to attach the listener; no field keeps this view, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.img_location, "method 'img_location'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.img_location();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.img_phone, "method 'img_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.img_phone();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still reference
   * target.
   */
  @Override public void unbind(T target) {
    target.image_banner = null;
    target.tv_pictureNum = null;
    target.tv_storename = null;
    target.tv_storefreature = null;
    target.tv_address = null;
    target.tv_commentnum = null;
    target.tv_comment = null;
    target.tv_space = null;
    target.listview = null;
    target.loadingview = null;
    target.toolbar = null;
    target.image_collect = null;
    target.title = null;
    target.image_logo = null;
    target.tv_collectnum = null;
    target.tv_commentgrade = null;
    target.tv_goodsnum = null;
  }
}
