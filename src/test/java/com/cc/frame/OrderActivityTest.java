/*
 * Drives the order list screen end to end: it files three orders for member 1 in the shop data,
 * opens OrderActivity and reads the rows its pager has laid out, then follows clicks into the
 * details, evaluation and virtual seat-order screens. Robolectric only records an activity start,
 * so each click is checked through the next started intent, and the target activity is then built
 * by the test. Both helpers read rows by building them from each page's list adapter, not from
 * what is drawn on screen.
 */
package com.cc.frame;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrilix.orderchange.OrderFragment;
import com.zenrilix.orderchange.OrderFragmentTest;
import com.zenrilix.virtualchange.VirtualFragment;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends ShopTest {

    /** The order numbers the pager's laid-out pages show, page by page. */
    static List<String> shown(ViewPager vp, int row) {
        // Advancing the main looper's clock by 50 ms lets the pager lay out pages and run queued
        // callbacks; without it, a page added since the last call would not yet be a child.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        List<String> out = new ArrayList<>();
        // Only pages the pager currently holds as children are read, so a page not yet laid out
        // adds nothing, and the result runs page by page, then row by row.
        for (int p = 0; p < vp.getChildCount(); p++) {
            ListView lv = (ListView) vp.getChildAt(p).findViewById(R.id.lv);
            // The adapter null check runs on every pass, so a page whose list has no adapter yet
            // is skipped instead of throwing.
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                // Each row is built afresh with getView and no recycled view, and the TextView
                // with the given id is read; if the row layout lacks that id, getText throws a
                // NullPointerException.
                out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(row)).getText().toString());
            }
        }
        return out;
    }

    /** The row that the pager's laid-out pages show for the order's pay number. */
    static View row(ViewPager vp, String paySn) {
        // Walks the same pages as shown but does not idle the looper, so it sees only what is
        // already laid out.
        for (int p = 0; p < vp.getChildCount(); p++) {
            ListView lv = (ListView) vp.getChildAt(p).findViewById(R.id.lv);
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                View v = lv.getAdapter().getView(i, null, lv);
                // The number view puts a prefix before the pay number (OrderFragmentTest expects
                // "订单号:P9101"), hence endsWith; the first match is returned, or null when no
                // laid-out page has it.
                if (((TextView) v.findViewById(R.id.tv_my_order_item_number)).getText().toString().endsWith(paySn)) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void ordersAndSeatOrdersListed() throws Exception {
        // what an earlier test's OrderFragment or VirtualFragment left behind
        OrderFragment.login_key = OrderFragment.order_id = VirtualFragment.login_key = null;
        // Static fields outlive a test in the same run, so this list is also reset before the
        // screens fill it again.
        OrderFragment.list_evaluate = null;
        // Logs in member 1, the member that order() files every order under.
        ProductActivityTest.oldLogin();
        // The state 10 and 20 orders are looked for on the pages laid out first; the state 40 one
        // is reached only after the switch to the fourth tab below.
        OrderFragmentTest.order("9401", "10", "101", "明前龙井");
        OrderFragmentTest.order("9402", "20", "104", "祁门红茶");
        OrderFragmentTest.order("9403", "40", "105", "宜兴紫砂壶");
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ViewPager vp = (ViewPager) a.findViewById(R.id.vp);
        // At least two numbers must show, one for each of the two orders asserted next.
        waitFor(() -> vp.getAdapter() != null && shown(vp, R.id.tv_my_order_item_number).size() >= 2);
        List<String> orders = shown(vp, R.id.tv_my_order_item_number);
        assertTrue(orders.toString(), orders.stream().anyMatch(s -> s.contains("P9401")));
        assertTrue(orders.toString(), orders.stream().anyMatch(s -> s.contains("P9402")));

        // an order's details, then the finished one's goods to evaluate
        row(vp, "P9401").findViewById(R.id.rlay_order_item_details).performClick();
        // getNextStartedActivity also removes the recorded intent, so each later check sees only
        // the start that its own click caused.
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Built without the recorded intent, so the order it shows must come from state the click
        // left behind; the wait below checks that it is P9401.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        TextView paySn = (TextView) details.findViewById(R.id.tv_pay_sn);
        waitFor(() -> "P9401".equals(paySn.getText().toString()));
        assertEquals("P9401", paySn.getText().toString());
        ((RadioButton) a.findViewById(R.id.rb_order_4)).setChecked(true);
        // After the fourth tab is checked, this waits until the pager has laid out the page
        // holding the state 40 order.
        waitFor(() -> row(vp, "P9403") != null);
        // On this finished order, the row's payment area leads to evaluation, as the started
        // activity shows.
        row(vp, "P9403").findViewById(R.id.rlay_order_item_payment).performClick();
        assertEquals(EvaluateListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        EvaluateListActivity evaluate = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        ListView goods = (ListView) evaluate.findViewById(R.id.lv_evaluate);
        // One row, because order() gives every order exactly one goods.
        assertEquals(1, goods.getAdapter().getCount());

        // The virtual-orders title opens the seat-order list.
        a.findViewById(R.id.rlay_order_title_virtual).performClick();
        assertEquals(OrderVirtualActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Goods 108 is set as the current details, and the seat-order screen is built and waited
        // on until it shows a name, before the virtual order list is opened.
        CCActivity.details_id = "108";
        ParlorDingdanActivity seat = Robolectric.buildActivity(ParlorDingdanActivity.class).setup().get();
        waitFor(() -> ((TextView) seat.findViewById(R.id.tv_virtual_name)).getText().length() > 0);
        OrderVirtualActivity v = Robolectric.buildActivity(OrderVirtualActivity.class).setup().get();
        ViewPager vvp = (ViewPager) v.findViewById(R.id.vp_virtual_order);
        // Waits until some virtual page lists order text; the assert then expects the package's
        // name among it.
        waitFor(() -> vvp.getAdapter() != null && !shown(vvp, R.id.tv_virtual_order_text).isEmpty());
        assertTrue(shown(vvp, R.id.tv_virtual_order_text).contains("红茶下午茶套餐"));

        // the seat order's details
        ListView seats = (ListView) vvp.getChildAt(0).findViewById(R.id.lv);
        // The row opened is the first one on the virtual pager's first child page.
        seats.getAdapter().getView(0, null, seats).findViewById(R.id.rlay_virtual_order_details).performClick();
        assertEquals(OrderVirtualDetailsActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        // Built by the test like the other targets; the wait then checks that it loads the same
        // seat goods name.
        OrderVirtualDetailsActivity seatDetails = Robolectric.buildActivity(OrderVirtualDetailsActivity.class).setup().get();
        TextView seatName = (TextView) seatDetails.findViewById(R.id.tv_virtual_name);
        waitFor(() -> seatName.getText().length() > 0);
        assertEquals("红茶下午茶套餐", seatName.getText().toString());
    }
}
