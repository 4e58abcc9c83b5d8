/*
 * Tests the complaint list and its detail against shop.data. A logged-in member sees two
 * complaints, and the first row's detail button starts ComplainDetailActivity with complainid 1.
 * Once the detail's own request returns, it shows the complaint text, the goods name and the
 * count. When the complaints array is replaced with an empty one, the loading view shows its empty
 * panel and message. When the key is replaced, the list finishes and starts LoginActivity.
 */
package com.zenrilix.zenrilix.frame.order.complain;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.order.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's complaints and one complaint's detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplainListActivityTest extends ShopTest {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void complaintsListAndDetail() throws Exception {
        login();
        ComplainListActivity activity = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The list receives its adapter only after its request, so the count is read after this
        // wait.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = Rows.row(list, 0);
        assertEquals("商品质量", text(row, R.id.tv_title));
        assertEquals("处理中", text(row, R.id.tv_sts));
        row.findViewById(R.id.tv_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("complainid"));
        ComplainDetailActivity detail = Robolectric.buildActivity(ComplainDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_content).length() > 0);
        assertEquals("茶叶有受潮结块", text(detail, R.id.tv_content));
        assertEquals("雨前龙井", text(detail, R.id.tv_goodsname));
        assertEquals("x1", text(detail, R.id.tv_num));
    }

    @Test
    public void noComplaintsShowsTheEmptyViewAndABadKeyClosesForLogin() throws Exception {
        login();
        // shop.data.add replaces the complaints array, so the empty case needs no other setup.
        shop.data.add("complaints", new JsonArray());
        ComplainListActivity empty = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        View loading = empty.findViewById(R.id.loadingview);
        // The wait needs both the complaintslist request in the shop's log and the visible empty
        // panel. An empty panel shown before the request returns therefore cannot end it.
        waitFor(() -> shop.log.stream().anyMatch(l -> l.contains("complaintslist")) && loading.findViewById(R.id.rlay_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("暂无投诉，点击刷新", text(loading, R.id.txt_empty));

        login().setKey("stale-key");
        ComplainListActivity stale = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        // The refused request makes the screen finish. The next started activity read below must
        // be the login screen.
        waitFor(stale::isFinishing);
        assertTrue(stale.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }
}
