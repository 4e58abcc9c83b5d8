package com.zenrilix.zenrilix.frame.order;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Lays a list out as the screen would and hands back its rows; pulls a refresh list up as a finger would. */
public final class Rows {

    /**
     * A list has child rows only after measure and layout. The width is fixed at 1080 and the
     * height left open. A position is converted to a child index by subtracting the first visible
     * position.
     */
    public static View row(ListView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Runs a pager's scroll to its end, as the frames drawn on a device would. */
    public static void settle(ViewPager pager) {
        // 100 steps of 20 ms run 2 s of clock time, computing the scroll on each step.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /**
     * Calls the view's pull-up listener directly, read by reflection. If no OnRefreshListener2 is
     * set, the field is null and the call throws NullPointerException.
     */
    public static <T extends View> void pullUp(PullToRefreshBase<T> view) {
        PullToRefreshBase.OnRefreshListener2<T> listener = ReflectionHelpers.getField(view, "mOnRefreshListener2");
        listener.onPullUpToRefresh(view);
    }
}
