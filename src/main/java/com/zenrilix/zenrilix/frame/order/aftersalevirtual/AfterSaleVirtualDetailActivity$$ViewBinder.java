/*
 * Looks up each widget of AfterSaleVirtualDetailActivity by its resource id in the given source,
 * casts it to the field's type and stores it on the target. unbind later clears the same fields.
 * bind must run before the activity touches any of the seven view fields, or they are still null.
 */
package com.zenrilix.zenrilix.frame.order.aftersalevirtual;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.LoadingView;

public class AfterSaleVirtualDetailActivity$$ViewBinder<T extends com.zenrilix.zenrilix.frame.order.aftersalevirtual.AfterSaleVirtualDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. The description string passed with each id only labels the
    // field in the error that findRequiredView or castView raises when the id is missing from the
    // layout or the widget has another type.
    View view;
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = (LoadingView) finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tv_store'");
    target.tv_store = (TextView) finder.castView(view, R.id.tv_store, "field 'tv_store'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_opinion, "field 'tv_opinion'");
    target.tv_opinion = (TextView) finder.castView(view, R.id.tv_opinion, "field 'tv_opinion'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind set, in the same order, so the target stops holding
    // the views after unbind.
    target.loadingview = null;
    target.tv_store = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_code = null;
    target.tv_opinion = null;
    target.tv_remark = null;
  }
}
