/*
 * Binds NewsDetailActivity's three message TextViews to their layout ids and clears them again on
 * unbind.
 */
package com.zenrilix.zenrilix.frame.order.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, naming the field in its
   * message; castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_time, "field 'message_time'");
    target.message_time = finder.castView(view, R.id.message_time, "field 'message_time'");
    view = finder.findRequiredView(source, R.id.message_type, "field 'message_type'");
    target.message_type = finder.castView(view, R.id.message_type, "field 'message_type'");
    view = finder.findRequiredView(source, R.id.message_detail, "field 'message_detail'");
    target.message_detail = finder.castView(view, R.id.message_detail, "field 'message_detail'");
  }

  /**
   * Nulls the fields so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.message_time = null;
    target.message_type = null;
    target.message_detail = null;
  }
}
