/*
 * Binds the activity's WebView field to R.id.webview and nulls it on unbind.
 */
package com.zenrilix.zenrilix.frame.home;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class WebViewAcrivity$$ViewBinder<T extends WebViewAcrivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
