/*
 * Reserves dividerHeight pixels after every item in getItemOffsets and fills that space with paint
 * in onDraw, so both methods must take the same branch for the orientation. Any orientation other
 * than LinearLayoutManager.VERTICAL is handled as horizontal. The drawn strip spans the parent's
 * padded width for a vertical list, or its padded height for a horizontal one.
 */
package com.zenrilix.zenrilix.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of dividerHeight pixels in the given colour after each item, below it for a vertical list
 * (orientation 1) and to its right for a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int orientation;
    private int dividerHeight;
    private Paint paint;

    /**
     * context is not used; the paint fills with the given colour and is anti-aliased.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int color) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is added after every item, the last one included, so a vertical list of five
        // items with dividerHeight 2 grows by 10 pixels.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts at the child's bottom edge plus its bottom margin; for example,
                // bottom 200, margin 8 and dividerHeight 2 fill y 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            } else {
                // Same rule sideways: right edge 300 plus margin 4 with dividerHeight 2 fills x
                // 304 to 306 over the padded height.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
