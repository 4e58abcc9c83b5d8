/*
 * Binds UserInfoActivity's six profile views to their fields. Debounced clicks on the avatar, the
 * sex label and the save button go to img_head, tv_sex and btn_save; the username, nickname and
 * phone views are bound without handlers. unbind nulls all six fields.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar image is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'img_head'");
    target.img_head = finder.castView(view, R.id.img_head, "field 'img_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.img_head();
      }
    });
    // The username label only shows a value and has no click handler.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    // The sex label is a TextView with a click handler, not an input; its value comes from a
    // dialog.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_sex();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_save();
      }
    });
  }

  /**
   * Clears the six field references; the listeners attached in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.img_head = null;
    target.tv_username = null;
    target.et_nickname = null;
    target.tv_sex = null;
    target.et_phone = null;
    target.btn_save = null;
  }
}
