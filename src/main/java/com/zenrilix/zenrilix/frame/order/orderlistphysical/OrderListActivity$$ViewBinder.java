/*
 * Binds the order list activity's three annotated views from its layout: bind looks each id up as
 * a required view, casts it to the field's type and stores it on the target, while unbind clears
 * the same fields.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.img_youbiao, "field 'img_youbiao'");
    target.img_youbiao = finder.castView(view, R.id.img_youbiao, "field 'img_youbiao'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vp_order'");
    target.vp_order = finder.castView(view, R.id.vp_order, "field 'vp_order'");
  }

  /**
   * Nulls every field set in bind so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.radiogroup = null;
    target.img_youbiao = null;
    target.vp_order = null;
  }
}
