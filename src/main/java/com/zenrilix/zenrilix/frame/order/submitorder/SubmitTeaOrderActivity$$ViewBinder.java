/*
 * Attaches the activity's quantity and price TextViews by id and detaches them later. bind uses
 * findRequiredView, so a layout missing tv_buynum or tv_price fails during binding instead of
 * leaving a null field. unbind nulls both fields so the target no longer holds the views.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

// Generated code from Butter Knife. Do not modify!
public class SubmitTeaOrderActivity$$ViewBinder<T extends com.zenrilix.zenrilix.frame.order.submitorder.SubmitTeaOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buynum, "field 'tv_buynum'");
    target.tv_buynum = (TextView) finder.castView(view, R.id.tv_buynum, "field 'tv_buynum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  @Override public void unbind(T target) {
    target.tv_buynum = null;
    target.tv_price = null;
  }
}
