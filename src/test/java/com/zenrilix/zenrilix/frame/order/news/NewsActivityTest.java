/*
 * Exercises the message list: a logged-in member sees three messages, and the first carries the
 * unread image. A swipe reveals that row's delete button, and deleting leaves two of the member's
 * messages, one of them unread. Clicking the new first row starts NewsDetailActivity and marks the
 * message read, which hides its image. The detail built from that intent shows the message text
 * and type. unread counts news entries in shop.data, and touch sends one synthetic MotionEvent. A
 * replaced key sends the screen to LoginActivity.
 */
package com.zenrilix.zenrilix.frame.order.news;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.myview.swiplistview.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's messages are listed, one is swiped out and deleted, another read in its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends ShopTest {

    /**
     * Counts every news entry in shop.data with member_id "1" and if_read "0", not only those on
     * screen, so it reads the shop's state directly.
     */
    static int unread() {
        int n = 0;
        for (JsonElement e : shop.data.getAsJsonArray("news")) {
            n += "1".equals(e.getAsJsonObject().get("member_id").getAsString()) && "0".equals(e.getAsJsonObject().get("if_read").getAsString()) ? 1 : 0;
        }
        return n;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; the final 0 is the meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void listsDeletesAndReadsMessages() throws Exception {
        login();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        SwipeListView list = (SwipeListView) news.findViewById(R.id.swipeList_news);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("活动消息", ((TextView) first.findViewById(R.id.tv_news_1)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.image_news).getVisibility());

        float y = first.getHeight() / 2f;
        // A down at x 300 followed by moves to 200 and 20 at the row's mid-height makes a
        // right-to-left swipe over the first row. The one-second idle lets the list's posted work
        // run, so that getScrollX is positive afterwards.
        touch(list, MotionEvent.ACTION_DOWN, 300, y);
        touch(list, MotionEvent.ACTION_MOVE, 200, y);
        touch(list, MotionEvent.ACTION_MOVE, 20, y);
        touch(list, MotionEvent.ACTION_UP, 20, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(first.getScrollX() > 0);
        first.findViewById(R.id.rlay_delete).performClick();
        // The wait is on the adapter shrinking to 2, which happens only after the delete request
        // returns.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shop.mine("news", shop.data.getAsJsonArray("members").get(0).getAsJsonObject()).size());
        assertEquals(1, unread());

        // After the delete, position 0 holds the remaining unread message, so clicking it must
        // bring unread() to 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(news).getNextStartedActivity();
        waitFor(() -> unread() == 0);
        assertEquals(0, unread());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.image_news).getVisibility());
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is built from the started intent, so the text it shows comes from that
        // intent's extras.
        NewsDetailActivity shown = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("您兑换的竹制茶盘已发货，请注意查收。", shown.message_detail.getText().toString());
        assertEquals("订单消息", shown.message_type.getText().toString());
    }

    @Test
    public void aWrongKeySendsTheMemberToLogIn() throws Exception {
        // With the replaced key the list request is refused, and the screen's answer is to start
        // the login screen.
        login().setKey("stale-key");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> shadowOf(news).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
}
