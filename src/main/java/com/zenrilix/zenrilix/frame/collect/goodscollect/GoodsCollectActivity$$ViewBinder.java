/*
 * Connects GoodsCollectActivity to its layout. bind finds the radio group, cursor image and pager
 * by id and casts each into the matching target field. unbind clears those same three fields.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zenrilix.zenrilix.R;

public class GoodsCollectActivity$$ViewBinder<T extends GoodsCollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so the
        // layout ids and these fields must match.
        view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
        target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
        view = finder.findRequiredView(source, R.id.img_youbiao, "field 'img_youbiao'");
        target.img_youbiao = finder.castView(view, R.id.img_youbiao, "field 'img_youbiao'");
        view = finder.findRequiredView(source, R.id.vp_order, "field 'vp_order'");
        target.vp_order = finder.castView(view, R.id.vp_order, "field 'vp_order'");
    }

    @Override
    public void unbind(T target) {
        target.radiogroup = null;
        target.img_youbiao = null;
        target.vp_order = null;
    }
}
