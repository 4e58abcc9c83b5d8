/*
 * Binds SetActivity's change-password row and exit button to their fields and routes debounced
 * clicks to rlay_changepwd and btn_exit; unbind nulls both fields.
 */
package com.zenrilix.zenrilix.frame.common.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row is a required view; bind fails if it is missing from the layout.
    view = finder.findRequiredView(source, R.id.rlay_changepwd, "field 'rlay_changepwd' and method 'rlay_changepwd'");
    target.rlay_changepwd = finder.castView(view, R.id.rlay_changepwd, "field 'rlay_changepwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rlay_changepwd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'btn_exit'");
    target.btn_exit = finder.castView(view, R.id.btn_exit, "field 'btn_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_exit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlay_changepwd = null;
    target.btn_exit = null;
  }
}
