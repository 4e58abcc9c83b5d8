/*
 * ButterKnife binder for LoadingView. bind() looks up the four required child views in the source
 * and assigns them to the target's package-visible fields. It also wires a debounced click on the
 * empty-state layout to the target's rlay_empty method, and unbind() clears the fields.
 */
package com.zenrilix.zenrilix.myview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.zenrilix.R;

public class LoadingView$$ViewBinder<T extends LoadingView> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source. The description string
        // names the field and method for that error message.
        view = finder.findRequiredView(source, R.id.rlay_empty, "field 'rlay_empty' and method 'rlay_empty'");
        target.rlay_empty = finder.castView(view, R.id.rlay_empty, "field 'rlay_empty'");
        // The debouncing listener ignores further clicks until the current click has been handled,
        // which limits double taps on the refresh area.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlay_empty(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_empty, "field 'img_empty'");
        target.img_empty = finder.castView(view, R.id.img_empty, "field 'img_empty'");
        view = finder.findRequiredView(source, R.id.txt_empty, "field 'txt_empty'");
        target.txt_empty = finder.castView(view, R.id.txt_empty, "field 'txt_empty'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the inflated views. The click
        // listener set in bind() stays attached to the view.
        target.rlay_empty = null;
        target.img_empty = null;
        target.txt_empty = null;
        target.progress = null;
    }
}
