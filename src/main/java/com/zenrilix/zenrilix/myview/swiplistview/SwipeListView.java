/*
 * On down it finds the SwipeItemLayout under the finger and closes any other open row. Once a move
 * passes the touch slop and is more sideways than vertical, it drags that row. On up or cancel it
 * snaps the row open or shut, depending on whether more than half the menu shows. openItem is the
 * row that was left open; touchItem and startScroll hold the touched row and its scroll at the
 * start of the gesture. Touches that never become a swipe keep ListView's own handling.
 */
package com.zenrilix.zenrilix.myview.swiplistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView of SwipeItemLayout rows: a sideways drag slides a row to show its menu, and at most one
 * row stays open.
 */
public class SwipeListView extends ListView {

    private int touchSlop;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;
    private SwipeItemLayout touchItem;
    private SwipeItemLayout openItem;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The platform distance a finger must move before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            // Rows are reused for other items after a change, so an open row is shut at once.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // swipe(0) snaps the row shut at once, without animation.
                    if (openItem != null) {
                        openItem.swipe(0);
                        openItem = null;
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index; when the touch misses every row, the
                // instanceof check below leaves touchItem null.
                View view = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchItem = view instanceof SwipeItemLayout ? (SwipeItemLayout) view : null;
                // Touching the open row itself leaves it open, so the drag can continue from where
                // it is.
                if (openItem != null && openItem != touchItem) {
                    openItem.close();
                    openItem = null;
                }
                // startScroll lets a drag begin from an open row: with a 200-wide menu open and
                // the finger moving right by 50, the row goes to swipe(200 - 50) = 150.
                startScroll = touchItem == null ? 0 : touchItem.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // For example, with a slop of 16, a move of 20 right and 5 down starts a swipe,
                // while 20 right and 30 down does not.
                if (!swiping && touchItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // Ends the list's own handling of this touch so it neither scrolls nor clicks.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // A left drag makes dx negative, which widens the offset: startScroll 0 and dx
                    // -80 give swipe(80).
                    touchItem.swipe(startScroll - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // For example, with a menu width of 200, releasing at 101 opens the row and
                    // releasing at 100 closes it.
                    if (touchItem.getScrollX() > touchItem.getMenuWidth() / 2) {
                        touchItem.open();
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                    }
                    return true;
                }
                break;
        }
        // Everything else, the down included, reaches ListView, so normal scrolling and item
        // clicks work until a swipe starts.
        return super.onTouchEvent(ev);
    }
}
