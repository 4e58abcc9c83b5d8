/*
 * Checks the message screen, which swaps two fragments in one container. The list shows the
 * member's two messages with only the time of day, and a click shows the details fragment with the
 * full date and a new title. Back returns to the list and its title. A row's delete must remove
 * the message from both the list and the fixture's news table.
 */
package com.cc.frame;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zenrilix.myfragment.NewsDetailsFragment;
import com.zenrilix.myfragment.NewsFragment;
import com.zenrilix.zenrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older news screen: the member's messages, one message's details, a delete. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends OldShopTest {

    @Test
    public void listShowDetailsAndDelete() throws Exception {
        oldLogin();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView list = (ListView) news.findViewById(R.id.swipeList_news);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("您的兑换订单已发货", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_news_2)).getText().toString());
        assertEquals("14:27", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_news_time)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The details fragment must replace the list in the same container, and the screen's
        // static title view changes with it.
        assertTrue(shown(news) instanceof NewsDetailsFragment);
        assertEquals("通知消息", NewsActivity.tv_news_title.getText().toString());
        assertEquals("您的兑换订单已发货", ((TextView) news.findViewById(R.id.tv_news_details_2)).getText().toString());
        assertEquals("2016-03-05", ((TextView) news.findViewById(R.id.tv_news_details_time)).getText().toString());
        // Back pops the details fragment instead of closing the screen, so the list fragment and
        // its title return.
        news.onBackPressed();
        assertTrue(shown(news) instanceof NewsFragment);
        assertEquals("消息", NewsActivity.tv_news_title.getText().toString());

        // The list is looked up again after returning, and its adapter is awaited before the row
        // is used.
        ListView again = (ListView) news.findViewById(R.id.swipeList_news);
        waitFor(() -> again.getAdapter() != null);
        again.getAdapter().getView(0, null, again).findViewById(R.id.rlay_delete).performClick();
        waitFor(() -> again.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Message 201 must be gone from the fixture itself, not only from the shown list.
        for (JsonElement e : shop.data.getAsJsonArray("news")) {
            assertTrue(!"201".equals(e.getAsJsonObject().get("message_id").getAsString()));
        }
    }

    private static Fragment shown(NewsActivity news) {
        // Clicks and back presses only queue fragment transactions, so they are run first to read
        // the container's current fragment.
        news.getSupportFragmentManager().executePendingTransactions();
        return news.getSupportFragmentManager().findFragmentById(R.id.frame_news);
    }
}
