/*
 * ButterKnife binder for UploadView. bind() finds the required grid by R.id.grideView and assigns
 * it to gridView, throwing if it is absent, and unbind() clears the field.
 */
package com.zenrilix.zenrilix.myview;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class UploadView$$ViewBinder<T extends UploadView> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grideView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grideView, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
    }
}
