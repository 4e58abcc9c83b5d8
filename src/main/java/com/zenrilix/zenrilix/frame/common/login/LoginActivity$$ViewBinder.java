/*
 * Wires LoginActivity to its inflated views. It looks up each required id in the source, casts it
 * into the matching activity field and hooks the login button and the forgot-password text to the
 * activity's btn_login and tv_forgetpwd methods. unbind nulls the same five fields.
 */
package com.zenrilix.zenrilix.frame.common.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted description names the field in
    // that error, so each id here must exist in the layout that was set.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls btn_login once
    // rather than starting two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd' and method 'tv_forgetpwd'");
    target.tv_forgetpwd = finder.castView(view, R.id.tv_forgetpwd, "field 'tv_forgetpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_forgetpwd();
      }
    });
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
    target.tv_forgetpwd = null;
    target.loadingview = null;
  }
}
