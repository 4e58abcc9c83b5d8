/*
 * Binds the ViewPager and page counter fields of PictureScanActivity to their views, failing with
 * a named-field error if either id is missing, and sets both fields back to null on unbind.
 */
package com.zenrilix.zenrilix.frame.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class PictureScanActivity$$ViewBinder<T extends PictureScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_picture, "field 'vp_picture'");
    target.vp_picture = finder.castView(view, R.id.vp_picture, "field 'vp_picture'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
  }

  @Override
  public void unbind(T target) {
    target.vp_picture = null;
    target.tv_number = null;
  }
}
