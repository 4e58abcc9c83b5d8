/*
 * Holds the content at full width and lays out the menu just past the right edge; opening scrolls
 * the row's own content left by up to the menu width. swipe jumps straight to an offset. open and
 * close animate through one of two Scrollers, each with its own interpolator. computeScroll steps
 * the active Scroller each frame.
 */
package com.zenrilix.zenrilix.myview.swiplistview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * List row made of a content view and a menu view to its right; sliding the row left reveals the
 * menu. SwipeListView drives it.
 */
public class SwipeItemLayout extends FrameLayout {

    private View contentView;
    private View menuView;
    private Scroller openScroller;
    private Scroller closeScroller;
    private Scroller scroller;

    public SwipeItemLayout(View contentView, View menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        openScroller = new Scroller(getContext(), openInterpolator);
        closeScroller = new Scroller(getContext(), closeInterpolator);
        // AbsListView.LayoutParams let the row be returned directly as a list adapter's item view.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // The menu is measured at its natural width and forced to the content's height, so both
        // fill the same row.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Only the content sets the row's height; the menu never makes the row taller.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        // Placed from x = width, the menu is off screen at scroll 0 and fully shown when scrollX
        // equals the menu width.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }

    public int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    /**
     * Moves the row to show offset pixels of the menu, held between 0 and the menu width.
     */
    public void swipe(int offset) {
        // For example, with a menu width of 200, an offset of -30 gives 0, 120 stays 120 and 260
        // gives 200.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    public void open() {
        smoothTo(openScroller, getMenuWidth());
    }

    public void close() {
        smoothTo(closeScroller, 0);
    }

    private void smoothTo(Scroller target, int x) {
        // Stops any running animation so two Scrollers do not both drive scrollX when open quickly
        // follows close or the reverse.
        if (scroller != null) {
            scroller.forceFinished(true);
        }
        scroller = target;
        // Animates over 250 ms from the current scrollX, so it also starts cleanly from a
        // half-open drag.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done, which ends the per-frame
        // loop.
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
