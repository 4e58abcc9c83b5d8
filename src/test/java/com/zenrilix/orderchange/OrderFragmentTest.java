/*
 * Tests the order list screen started as OrderFragment across its tabs: it seeds three orders of
 * member 1 in states 10, 30 and 40, then lists, opens, cancels, receives and evaluates them.
 * order() writes an order into the shared orders array and returns the live object, so the test
 * can watch its order_state change when the screen's requests update the data. loaded() finds a
 * pager page by its fragment tag and stores it in the given array, and row() builds one list row
 * for an order so that its buttons can be clicked.
 */
package com.zenrilix.orderchange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cc.frame.EvaluateListActivity;
import com.cc.frame.OrderDetailsActivity;
import com.cc.frame.ProductActivityTest;
import com.cc.frame.ProductDingdanActivityTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilix.orderclass.MyOrderList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends ShopTest {

    /** An order of member 1 with one goods, in the shared "orders" shape. */
    public static JsonObject order(String sn, String state, String goodsId, String name) {
        // The single goods line has a price and paid price of 100.00, one unit, and is_comment 0.
        JsonObject g = new JsonObject();
        g.addProperty("goods_id", goodsId);
        g.addProperty("goods_name", name);
        g.addProperty("goods_image", "http://img.shop.example/goods/" + goodsId + ".png");
        g.addProperty("goods_price", "100.00");
        g.addProperty("goods_pay_price", "100.00");
        g.addProperty("goods_num", "1");
        g.addProperty("is_comment", "0");
        JsonArray goods = new JsonArray();
        goods.add(g);
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", sn);
        // The pay number is the sn with a "P" prefix, so sn 9101 gives P9101, which the list and
        // details show.
        o.addProperty("pay_sn", "P" + sn);
        o.addProperty("member_id", "1");
        o.addProperty("store_id", "1");
        o.addProperty("store_name", "西湖茶馆");
        o.addProperty("add_time", "2026-12-10 09:00");
        // The amount is the goods' 100.00 plus the 8.00 shipping fee.
        o.addProperty("order_amount", "108.00");
        o.addProperty("shipping_fee", "8.00");
        o.addProperty("order_state", state);
        o.add("goods_list", goods);
        // Appended to the live orders array, and the same object is returned, so the caller sees
        // later changes to it.
        ProductDingdanActivityTest.list("orders").add(o);
        return o;
    }

    /** The row that the order page's list shows for the order. */
    static View row(Fragment page, String orderId) {
        // Throws if the page's view is not created yet, so call it only after loaded() has
        // returned true for that page.
        ListView lv = (ListView) page.getView().findViewById(R.id.lv);
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            // Items are MyOrderList and are matched on getOrder_id; the tests pass the same number
            // they gave order() as its sn.
            if (orderId.equals(((MyOrderList) lv.getAdapter().getItem(i)).getOrder_id())) {
                // A fresh row view is built with no recycled view; null comes back when no item
                // matches.
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        return null;
    }

    /** Lets the looper's clock run on, so the pager lays out (and builds its other pages). */
    public static boolean loaded(FragmentActivity a, Fragment[] pages, int i, int pager) {
        // Advancing the clock by 50 ms lets the pager lay out and create the pages around the
        // current one.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // the page is found through the fragment manager; pages[i] is set even when the result is
        // false.
        pages[i] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
        // True only once the fragment, its view and its list's adapter all exist, which is what
        // row() needs.
        return pages[i] != null && pages[i].getView() != null
                && ((ListView) pages[i].getView().findViewById(R.id.lv)).getAdapter() != null;
    }

    @Test
    public void listsCancelReceiveDetailsAndEvaluate() throws Exception {
        ProductActivityTest.oldLogin();
        JsonObject unpaid = order("9101", "10", "101", "明前龙井");
        JsonObject sent = order("9102", "30", "103", "洞庭碧螺春");
        order("9103", "40", "105", "宜兴紫砂壶");
        // OrderFragment is started as an activity here, and its pager is R.id.vp.
        OrderFragment a = Robolectric.buildActivity(OrderFragment.class).setup().get();
        // One slot per tab, filled by loaded() as each page becomes ready.
        Fragment[] pages = new Fragment[4];
        waitFor(() -> loaded(a, pages, 0, R.id.vp));
        assertEquals("订单号:P9101", ((TextView) row(pages[0], "9101").findViewById(R.id.tv_my_order_item_number)).getText().toString());
        // The state 30 order does not appear on the first page.
        assertNull(row(pages[0], "9102"));

        // details of the unpaid order
        row(pages[0], "9101").findViewById(R.id.rlay_order_item_details).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class).setup().get();
        TextView paySn = (TextView) details.findViewById(R.id.tv_pay_sn);
        waitFor(() -> "P9101".equals(paySn.getText().toString()));
        assertEquals("P9101", paySn.getText().toString());

        // cancel it on the first page
        row(pages[0], "9101").findViewById(R.id.rlay_order_item_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog sends the cancel; the wait is on the live order object turning to
        // state 0.
        waitFor(() -> "0".equals(unpaid.get("order_state").getAsString()));
        assertEquals("0", unpaid.get("order_state").getAsString());
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast shows, the cancelled order is no longer a row on the first page.
        assertNull(row(pages[0], "9101"));

        // receive the sent one on the third page
        ((RadioButton) a.findViewById(R.id.rb_order_3)).setChecked(true);
        // The third tab is index 2 in the pager's tags.
        waitFor(() -> loaded(a, pages, 2, R.id.vp));
        // On a sent order the payment area confirms receipt; after the dialog, its state goes from
        // 30 to 40.
        row(pages[2], "9102").findViewById(R.id.rlay_order_item_payment).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "40".equals(sent.get("order_state").getAsString()));
        assertEquals("40", sent.get("order_state").getAsString());

        // the finished one on the fourth page opens its goods to evaluate
        ((RadioButton) a.findViewById(R.id.rb_order_4)).setChecked(true);
        waitFor(() -> loaded(a, pages, 3, R.id.vp));
        // On a finished order the same area opens evaluation, and list_evaluate holds that order's
        // goods, 105.
        row(pages[3], "9103").findViewById(R.id.rlay_order_item_payment).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", OrderFragment.list_evaluate.get(0).getGoods_id());
    }
}
