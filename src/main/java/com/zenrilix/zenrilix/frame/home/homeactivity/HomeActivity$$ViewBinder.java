/*
 * Binds the home screen's view pager and four tab buttons from the layout into the target's
 * package-visible fields, and clears them again on unbind. Each lookup goes through the
 * ButterKnife Finder against source; the quoted field text is what the Finder reports if a
 * required id is absent or the view has the wrong type.
 */
package com.zenrilix.zenrilix.frame.home.homeactivity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.myview.UnSlipViewPager;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pager is cast to the field's type, UnSlipViewPager, through castView.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.radioButton_1, "field 'radioButton_1'");
    target.radioButton_1 = finder.castView(view, R.id.radioButton_1, "field 'radioButton_1'");
    view = finder.findRequiredView(source, R.id.radioButton_2, "field 'radioButton_2'");
    target.radioButton_2 = finder.castView(view, R.id.radioButton_2, "field 'radioButton_2'");
    view = finder.findRequiredView(source, R.id.radioButton_3, "field 'radioButton_3'");
    target.radioButton_3 = finder.castView(view, R.id.radioButton_3, "field 'radioButton_3'");
    view = finder.findRequiredView(source, R.id.radioButton_4, "field 'radioButton_4'");
    target.radioButton_4 = finder.castView(view, R.id.radioButton_4, "field 'radioButton_4'");
  }

  /**
   * Nulls the same five fields that bind sets, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.radioButton_1 = null;
    target.radioButton_2 = null;
    target.radioButton_3 = null;
    target.radioButton_4 = null;
  }
}
