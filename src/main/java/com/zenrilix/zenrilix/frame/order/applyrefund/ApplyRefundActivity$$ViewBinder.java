/*
 * Looks up every widget of ApplyRefundActivity by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. Five of the views also get a
 * DebouncingOnClickListener that calls the activity method of the same name: the reason field, the
 * three picture slots and the submit button. unbind later nulls all seventeen fields that bind
 * set. The click listeners stay attached to their views.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.FrescoDraweeView;

public class ApplyRefundActivity$$ViewBinder<T extends com.zenrilix.zenrilix.frame.order.applyrefund.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view holds the latest lookup so a click listener can be attached right after the cast. Each
    // description string only labels the field, or the field and method, in the error raised when
    // the id is missing or the widget is of another type.
    View view;
    view = finder.findRequiredView(source, R.id.layout_complaint, "field 'layout_complaint'");
    target.layout_complaint = (LinearLayout) finder.castView(view, R.id.layout_complaint, "field 'layout_complaint'");
    view = finder.findRequiredView(source, R.id.layout_refund, "field 'layout_refund'");
    target.layout_refund = (LinearLayout) finder.castView(view, R.id.layout_refund, "field 'layout_refund'");
    view = finder.findRequiredView(source, R.id.layout_returngoods, "field 'layout_returngoods'");
    target.layout_returngoods = (LinearLayout) finder.castView(view, R.id.layout_returngoods, "field 'layout_returngoods'");
    view = finder.findRequiredView(source, R.id.tv_reason_title, "field 'tv_reason_title'");
    target.tv_reason_title = (TextView) finder.castView(view, R.id.tv_reason_title, "field 'tv_reason_title'");
    // The description names both the field and the click method, because this view is bound both
    // ways.
    view = finder.findRequiredView(source, R.id.et_refundreason, "field 'et_refundreason' and method 'et_refundreason'");
    target.et_refundreason = (EditText) finder.castView(view, R.id.et_refundreason, "field 'et_refundreason'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any of its listeners until
    // a runnable posted after the first click runs. A quick double tap therefore calls
    // et_refundreason only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // target is final so the anonymous listener can reach it. The call goes to the activity's
        // public method of the same name.
        target.et_refundreason();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_refundmoney, "field 'layout_refundmoney'");
    target.layout_refundmoney = (RelativeLayout) finder.castView(view, R.id.layout_refundmoney, "field 'layout_refundmoney'");
    view = finder.findRequiredView(source, R.id.tv_money_title, "field 'tv_money_title'");
    target.tv_money_title = (TextView) finder.castView(view, R.id.tv_money_title, "field 'tv_money_title'");
    view = finder.findRequiredView(source, R.id.tv_refundmoney, "field 'tv_refundmoney'");
    target.tv_refundmoney = (TextView) finder.castView(view, R.id.tv_refundmoney, "field 'tv_refundmoney'");
    view = finder.findRequiredView(source, R.id.layout_refundnumber, "field 'layout_refundnumber'");
    target.layout_refundnumber = (RelativeLayout) finder.castView(view, R.id.layout_refundnumber, "field 'layout_refundnumber'");
    view = finder.findRequiredView(source, R.id.tv_number_title, "field 'tv_number_title'");
    target.tv_number_title = (TextView) finder.castView(view, R.id.tv_number_title, "field 'tv_number_title'");
    view = finder.findRequiredView(source, R.id.tv_refundnumber, "field 'tv_refundnumber'");
    target.tv_refundnumber = (TextView) finder.castView(view, R.id.tv_refundnumber, "field 'tv_refundnumber'");
    view = finder.findRequiredView(source, R.id.tv_refunddetail, "field 'tv_refunddetail'");
    target.tv_refunddetail = (TextView) finder.castView(view, R.id.tv_refunddetail, "field 'tv_refunddetail'");
    view = finder.findRequiredView(source, R.id.et_refunddetail, "field 'et_refunddetail'");
    target.et_refunddetail = (EditText) finder.castView(view, R.id.et_refunddetail, "field 'et_refunddetail'");
    // Each of the three picture slots is wired the same way, with a debounced click that calls the
    // method named after its field.
    view = finder.findRequiredView(source, R.id.img_pictureone, "field 'img_pictureone' and method 'img_pictureone'");
    target.img_pictureone = (FrescoDraweeView) finder.castView(view, R.id.img_pictureone, "field 'img_pictureone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.img_pictureone();
      }
    });
    view = finder.findRequiredView(source, R.id.img_picturetwo, "field 'img_picturetwo' and method 'img_picturetwo'");
    target.img_picturetwo = (FrescoDraweeView) finder.castView(view, R.id.img_picturetwo, "field 'img_picturetwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.img_picturetwo();
      }
    });
    view = finder.findRequiredView(source, R.id.img_picturethree, "field 'img_picturethree' and method 'img_picturethree'");
    target.img_picturethree = (FrescoDraweeView) finder.castView(view, R.id.img_picturethree, "field 'img_picturethree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.img_picturethree();
      }
    });
    // btn_submit is a TextView acting as the button. Its debounced listener keeps two taps in the
    // same frame from calling submit twice.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = (TextView) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.btn_submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same seventeen fields in the same order bind filled them. The listeners set in
    // bind still reference the target.
    target.layout_complaint = null;
    target.layout_refund = null;
    target.layout_returngoods = null;
    target.tv_reason_title = null;
    target.et_refundreason = null;
    target.layout_refundmoney = null;
    target.tv_money_title = null;
    target.tv_refundmoney = null;
    target.layout_refundnumber = null;
    target.tv_number_title = null;
    target.tv_refundnumber = null;
    target.tv_refunddetail = null;
    target.et_refunddetail = null;
    target.img_pictureone = null;
    target.img_picturetwo = null;
    target.img_picturethree = null;
    target.btn_submit = null;
  }
}
