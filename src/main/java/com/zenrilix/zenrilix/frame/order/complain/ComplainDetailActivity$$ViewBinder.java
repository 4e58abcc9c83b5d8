/*
 * Binds the nine views of the complaint detail layout to the matching fields of
 * ComplainDetailActivity and clears them again. bind looks up each id and casts it to the field's
 * type. unbind nulls the same fields so the activity stops holding the views.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.view.View;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class ComplainDetailActivity$$ViewBinder<T extends ComplainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingview'");
    target.loadingview = finder.castView(view, R.id.loadingview, "field 'loadingview'");
    view = finder.findRequiredView(source, R.id.image_goods, "field 'image_goods'");
    target.image_goods = finder.castView(view, R.id.image_goods, "field 'image_goods'");
    view = finder.findRequiredView(source, R.id.tv_goodsname, "field 'tv_goodsname'");
    target.tv_goodsname = finder.castView(view, R.id.tv_goodsname, "field 'tv_goodsname'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_sts, "field 'tv_sts'");
    target.tv_sts = finder.castView(view, R.id.tv_sts, "field 'tv_sts'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Every field bound above must be nulled here; a field left out keeps its view referenced after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.loadingview = null;
    target.image_goods = null;
    target.tv_goodsname = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_subject = null;
    target.tv_time = null;
    target.tv_sts = null;
    target.tv_content = null;
  }
}
