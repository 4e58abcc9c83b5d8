/*
 * Holds one RecyclerView item and sets image urls on its FrescoDraweeView children. Each child is
 * looked up by id once and then cached.
 */
package com.zenrilix.zenrilix.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.zenrilix.zenrilix.myview.FrescoDraweeView;

/**
 * RecyclerView holder for RCCommonAdapter, caching the item's child views by id.
 */
public class RCViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public RCViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns this for chaining. The view with viewId must be a FrescoDraweeView, or the cast
     * throws ClassCastException.
     */
    public RCViewHolder setUrl(int viewId, String url) {
        FrescoDraweeView draweeView = (FrescoDraweeView) views.get(viewId);
        if (draweeView == null) {
            draweeView = (FrescoDraweeView) itemView.findViewById(viewId);
            views.put(viewId, draweeView);
        }
        draweeView.setUrl(url);
        return this;
    }
}
