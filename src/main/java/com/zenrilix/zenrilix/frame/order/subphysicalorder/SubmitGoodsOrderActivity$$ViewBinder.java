/*
 * Connects SubmitGoodsOrderActivity's annotated fields and click handlers to its layout. bind
 * looks up each view by id as a required view, casts it to the field's type and stores it on the
 * target. It also attaches debouncing click listeners that forward taps on the pay button and the
 * address row to the activity's two handler methods. unbind clears the view fields but leaves the
 * listeners in place.
 */
package com.zenrilix.zenrilix.frame.order.subphysicalorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.MyListView;

public class SubmitGoodsOrderActivity$$ViewBinder<T extends SubmitGoodsOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup's description string names the field or method in any error raised when the id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_present_address_name, "field 'tv_present_address_name'");
    target.tv_present_address_name = finder.castView(view, R.id.tv_present_address_name, "field 'tv_present_address_name'");
    view = finder.findRequiredView(source, R.id.tv_present_address_phone_number, "field 'tv_present_address_phone_number'");
    target.tv_present_address_phone_number = finder.castView(view, R.id.tv_present_address_phone_number, "field 'tv_present_address_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_present_dingdan_address, "field 'tv_present_dingdan_address'");
    target.tv_present_dingdan_address = finder.castView(view, R.id.tv_present_dingdan_address, "field 'tv_present_dingdan_address'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_ordertotal, "field 'tv_ordertotal'");
    target.tv_ordertotal = finder.castView(view, R.id.tv_ordertotal, "field 'tv_ordertotal'");
    view = finder.findRequiredView(source, R.id.tv_bottomfreight, "field 'tv_bottomfreight'");
    target.tv_bottomfreight = finder.castView(view, R.id.tv_bottomfreight, "field 'tv_bottomfreight'");
    // DebouncingOnClickListener filters rapid repeated taps, so one quick double tap cannot start
    // two submits.
    view = finder.findRequiredView(source, R.id.topay, "method 'topay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.topay();
      }
    });
    // The address row opens address selection through the activity handler.
    view = finder.findRequiredView(source, R.id.rlay_present_diangdan_address, "method 'rlay_present_diangdan_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view
      ) {
        target.rlay_present_diangdan_address();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the two click targets were never stored in fields.
   */
  @Override public void unbind(T target) {
    target.tv_total = null;
    target.listview = null;
    target.tv_present_address_name = null;
    target.tv_present_address_phone_number = null;
    target.tv_present_dingdan_address = null;
    target.tv_freight = null;
    target.tv_ordertotal = null;
    target.tv_bottomfreight = null;
  }
}
