package com.zenrilix.zenrilix.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager that measures every item, so a RecyclerView inside a scroll view
 * gets its full height; dividerHeight is the space in pixels added after each item.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private int dividerHeight;

    public FullyLinearLayoutManager(Context context, int dividerHeight) {
        super(context);
        this.dividerHeight = dividerHeight;
        // Auto-measure is off so that RecyclerView calls this onMeasure.
        setAutoMeasureEnabled(false);
    }

    /** onMeasure measures the items by their current positions, which a predictive pre-layout pass does not use. */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int height = getPaddingTop() + getPaddingBottom();
        // Every item is created and measured on each pass, so the cost grows with the item count.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The width comes from the parent's spec, minus padding and margins, following
            // lp.width.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // UNSPECIFIED lets each item take its natural height.
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(childWidthSpec, childHeightSpec);
            // For example, three items 100 high with a divider of 2 and no padding give 306.
            height += view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + dividerHeight;
            // Returned to the recycler so that layout can reuse the view.
            recycler.recycleView(view);
        }
        // An EXACTLY height overrides the summed one.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        }
        // The width is the spec size whatever its mode.
        setMeasuredDimension(widthSize, height);
    }
}
