/*
 * Walks the goods-order list screen through the shop's orders: page 0 lists every order, a pull-up
 * loads more, and tab 3 lists the shipped ones. list takes the ListView of the fragment at index
 * page, Rows.row lays out a row to read it, and confirm clicks the latest dialog's OK button. The
 * first test cancels, confirms receipt, refunds, comments and pays through row buttons, feeding
 * back the result codes the refund, comment and pay screens return. The second test checks that a
 * locked order refuses receipt and return, and that a replaced key makes the list finish.
 */
package com.zenrilix.zenrilix.frame.order.orderlistphysical;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.order.Order;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.order.Rows;
import com.zenrilix.zenrilix.frame.order.applyrefund.ApplyRefundActivity;
import com.zenrilix.zenrilix.frame.order.ordercomment.OrderCommentActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's goods orders, a page per state, and what each state's buttons do. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends ShopTest {

    /**
     * Returns the first order in shop.data whose order_sn matches, or null when none does.
     */
    static JsonObject order(String sn) {
        for (JsonElement e : shop.data.getAsJsonArray("orders")) {
            if (sn.equals(e.getAsJsonObject().get("order_sn").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * This relies on the fragment manager holding one fragment per page in tab order; a page with
     * no fragment yet makes get(page) throw.
     */
    static ListView list(OrderListActivity activity, int page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_order);
        View pageView = activity.getSupportFragmentManager().getFragments().get(page).getView();
        return (ListView) pageView.findViewById(R.id.listview_order);
    }

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    /**
     * Takes whichever dialog is latest, so it must be called right after the click that opens the
     * confirmation.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void ordersPerStateCancelReceiveRefundCommentPayAndPage() throws Exception {
        login();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView all = list(activity, 0);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
        // The first request returns 6 orders, and the pull-up appends 3 more for a total of 9.
        assertEquals(6, all.getAdapter().getCount());
        Rows.pullUp((PullToRefreshScrollView) activity.findViewById(R.id.pullToRefreshScrollView));
        waitFor(() -> all.getAdapter().getCount() > 6);
        assertEquals(9, all.getAdapter().getCount());

        // the shipped tab shows only the shipped orders
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).getChildAt(3).performClick();
        Rows.settle((ViewPager) activity.findViewById(R.id.vp_order));
        ListView shipped = list(activity, 3);
        waitFor(() -> shipped.getAdapter() != null);
        assertEquals(2, shipped.getAdapter().getCount());
        assertEquals("待收货", text(Rows.row(shipped, 0), R.id.tv_ordersts).getText().toString());
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        // Returns to page 0, because the steps below read rows from the all list.
        Rows.settle((ViewPager) activity.findViewById(R.id.vp_order));

        // cancel the unpaid order 1001
        Rows.row(all, 0).findViewById(R.id.tv_cancel).performClick();
        // The order changes only after the confirmation is accepted, so the wait that follows is
        // on the shop's record.
        confirm();
        waitFor(() -> "0".equals(order("1001").get("order_state").getAsString()));
        assertEquals("已取消", text(Rows.row(all, 0), R.id.tv_ordersts).getText().toString());
        // Row 0 is read again after the change, and a cancelled order must no longer offer its
        // cancel button.
        assertEquals(View.GONE, Rows.row(all, 0).findViewById(R.id.tv_cancel).getVisibility());

        // confirm receipt of the shipped order 1005
        Rows.row(all, 4).findViewById(R.id.tv_okgoods).performClick();
        confirm();
        waitFor(() -> "40".equals(order("1005").get("order_state").getAsString()));
        // Row 4 holds order 1005, which was the shipped order before the receipt was confirmed.
        assertEquals("已完成", text(Rows.row(all, 4), R.id.tv_ordersts).getText().toString());

        // refund the goods of the paid order 1004: the screen opens, and after it the goods is locked
        ListView goods = (ListView) Rows.row(all, 3).findViewById(R.id.listview_goods);
        // Each order row holds its own goods ListView, which is laid out and read with Rows.row
        // just like the outer list.
        Rows.row(goods, 0).findViewById(R.id.btn_refund).performClick();
        Intent refund = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ApplyRefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("1004", refund.getStringExtra("orderSn"));
        assertEquals("1", refund.getStringExtra("refund_type"));
        // Feeding back 102 with superposition 3 and position 0 is what locks goods 0 of row 3. The
        // row is read again so the click reaches the updated view.
        shadowOf(activity).receiveResult(refund, 102, new Intent().putExtra("superposition", 3).putExtra("position", 0));
        goods = (ListView) Rows.row(all, 3).findViewById(R.id.listview_goods);
        Rows.row(goods, 0).findViewById(R.id.btn_refund).performClick();
        assertEquals("此订单被锁定", ShadowToast.getTextOfLatestToast());

        // comment the goods of the finished order 1006 not yet commented
        goods = (ListView) Rows.row(all, 5).findViewById(R.id.listview_goods);
        // Goods 1 of order 1006 is the one already commented, so it shows no comment button.
        assertEquals(View.GONE, Rows.row(goods, 1).findViewById(R.id.btn_comment).getVisibility());
        Rows.row(goods, 0).findViewById(R.id.btn_comment).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("1006", comment.getStringExtra("orderSn"));
        // Result code 103 with the goods' row and position marks that goods as commented, so the
        // next click is refused locally.
        shadowOf(activity).receiveResult(comment, 103, new Intent().putExtra("superposition", 5).putExtra("position", 0));
        goods = (ListView) Rows.row(all, 5).findViewById(R.id.listview_goods);
        Rows.row(goods, 0).findViewById(R.id.btn_comment).performClick();
        assertEquals("商品已评价", ShadowToast.getTextOfLatestToast());

        // pay the two orders of one pay_sn with the group's single pay button; paid (88) refreshes the list
        assertEquals(View.GONE, Rows.row(all, 1).findViewById(R.id.tv_topay).getVisibility());
        View group = Rows.row(all, 2);
        // The group's pay button must sit below its layout_all block, so that the two orders
        // sharing a pay_sn have one button after the group.
        assertTrue(group.findViewById(R.id.btn_pay).getTop() >= group.findViewById(R.id.layout_all).getBottom());
        Rows.row(all, 2).findViewById(R.id.btn_pay).performClick();
        // The pay intent is not started at once. peek waits for it without taking it from the
        // queue, so it can be read on the next line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayBean bean = (PayBean) pay.getSerializableExtra("payinfo");
        assertEquals("P1002", bean.getZhifu_order());
        // The total covers the whole pay_sn group, meaning both orders.
        assertEquals("324.00", bean.getZhifu_price());
        // The two orders are moved to state 20 in shop.data directly, because no payment runs
        // here. Result code 88 then makes the list reload, and rows 1 and 2 show the new label.
        order("1002").addProperty("order_state", "20");
        order("1003").addProperty("order_state", "20");
        shadowOf(activity).receiveResult(pay, 88, null);
        waitFor(() -> "待发货".equals(text(Rows.row(all, 1), R.id.tv_ordersts).getText().toString()));
        assertEquals("待发货", text(Rows.row(all, 2), R.id.tv_ordersts).getText().toString());
    }

    @Test
    public void aLockedOrderRefusesItsActionsAndABadKeyClosesTheList() throws Exception {
        login();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).getChildAt(3).performClick();
        Rows.settle((ViewPager) activity.findViewById(R.id.vp_order));
        ListView shipped = list(activity, 3);
        waitFor(() -> shipped.getAdapter() != null);
        int locked = 0;
        // Finds 1009's position in the shipped tab by scanning adapter items, so the test does not
        // depend on where the locked order sorts.
        while (!"1009".equals(((Order) shipped.getAdapter().getItem(locked)).getOrder_sn())) {
            locked++;
        }
        Rows.row(shipped, locked).findViewById(R.id.tv_okgoods).performClick();
        assertEquals("该订单被锁定", ShadowToast.getTextOfLatestToast());
        ListView goods = (ListView) Rows.row(shipped, locked).findViewById(R.id.listview_goods);
        Rows.row(goods, 0).findViewById(R.id.btn_returngoods).performClick();
        assertEquals("此订单被锁定", ShadowToast.getTextOfLatestToast());
        // No screen was started and 1009 stays in state 30, so neither refusal changed the order
        // or opened the return screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        assertEquals("30", order("1009").get("order_state").getAsString());

        login().setKey("stale-key");
        OrderListActivity stale = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // With the replaced key the list request is refused, and the screen finishes instead of
        // showing orders.
        waitFor(stale::isFinishing);
        assertTrue(stale.isFinishing());
    }
}
