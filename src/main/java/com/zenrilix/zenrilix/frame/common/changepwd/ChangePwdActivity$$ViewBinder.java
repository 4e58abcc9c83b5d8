/*
 * Wires the change-password screen's views into the activity's fields, and routes taps on the code
 * and confirm buttons to the activity's methods. bind looks up each view by id with
 * findRequiredView, casts it and stores it in the matching field. The two buttons also get click
 * listeners. unbind clears the same six fields, so they are null before bind and after unbind.
 */
package com.zenrilix.zenrilix.frame.common.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phone_num'");
    target.phone_num = finder.castView(view, R.id.phone_num, "field 'phone_num'");
    view = finder.findRequiredView(source, R.id.et_register_verify, "field 'et_register_verify'");
    target.et_register_verify = finder.castView(view, R.id.et_register_verify, "field 'et_register_verify'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'btn_code'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so one tap leads to
    // a single btn_code call and a single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_code();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_pwdagain, "field 'et_pwdagain'");
    target.et_pwdagain = finder.castView(view, R.id.et_pwdagain, "field 'et_pwdagain'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btn_ok();
      }
    });
  }

  /**
   * Drops every view reference bound above, so the target no longer holds the layout's views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.phone_num = null;
    target.et_register_verify = null;
    target.btn_code = null;
    target.et_pwd = null;
    target.et_pwdagain = null;
    target.btn_ok = null;
  }
}
