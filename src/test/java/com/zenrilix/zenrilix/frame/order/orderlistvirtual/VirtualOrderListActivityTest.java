/*
 * Drives the member's virtual-order list through one session against the shared shop data, and
 * checks each action both on screen and in that data. The four static helpers find an order in the
 * data, reach a tab's list, read a row's text and switch tabs. The single test depends on its
 * order of steps, because each step leaves the data in the state the next one expects. The steps
 * are: count rows per tab, cancel 2001, pay 2005, view the codes of 2002, refund one of them, then
 * comment 2003.
 */
package com.zenrilix.zenrilix.frame.order.orderlistvirtual;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.order.Rows;
import com.zenrilix.zenrilix.frame.order.applyvirtualrefund.ApplyVirtualRefundActivity;
import com.zenrilix.zenrilix.frame.order.ordercomment.OrderCommentActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's virtual orders per state; cancel, pay, the coupon codes, refund of unused codes, comment. */
@RunWith(RobolectricTestRunner.class)
public class VirtualOrderListActivityTest extends ShopTest {

    /**
     * Scans the vrorders array for a matching order_sn and returns the live JsonObject, so a later
     * read in a waitFor sees changes made after the call. It returns null when no order matches,
     * and every caller here would then fail on the chained get.
     */
    static JsonObject order(String sn) {
        for (JsonElement e : shop.data.getAsJsonArray("vrorders")) {
            if (sn.equals(e.getAsJsonObject().get("order_sn").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * page indexes the fragment manager's fragment list, which the test uses as the tab index.
     * getView is null until that fragment has a view, so this is called only after setup or after
     * tab.
     */
    static ListView list(VirtualOrderListActivity activity, int page) {
        return (ListView) activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview_order);
    }

    /**
     * Throws ClassCastException if id is not a TextView in that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the radio group's i-th child, then hands the pager to Rows.settle before the caller
     * reads that page's list.
     */
    static void tab(VirtualOrderListActivity activity, int i) {
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).getChildAt(i).performClick();
        Rows.settle((ViewPager) activity.findViewById(R.id.vp_order));
    }

    @Test
    public void virtualOrdersPerStateCancelPayCodesRefundAndComment() throws Exception {
        login();
        VirtualOrderListActivity activity = Robolectric.buildActivity(VirtualOrderListActivity.class).setup().get();
        ListView all = list(activity, 0);
        // The wait needs a non-null adapter and at least one row, so the exact count of five is
        // checked only once rows have arrived.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
        assertEquals(5, all.getAdapter().getCount());
        tab(activity, 2);
        ListView unused = list(activity, 2);
        // On tab 2 an adapter alone is enough to wait for. One row is then expected, and its
        // status text must be the unused-state label.
        waitFor(() -> unused.getAdapter() != null);
        assertEquals(1, unused.getAdapter().getCount());
        assertEquals("待消费", text(Rows.row(unused, 0), R.id.tv_ordersts));
        tab(activity, 0);

        // cancel the unpaid order 2001
        Rows.row(all, 0).findViewById(R.id.tv_cancel).performClick();
        // Confirms the cancel dialog. The wait then polls the data until 2001's order_state is
        // "0", and only after that is the first row's status text compared.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "0".equals(order("2001").get("order_state").getAsString()));
        assertEquals("已取消", text(Rows.row(all, 0), R.id.tv_ordersts));

        // pay the unpaid order 2005; once paid (88) the list shows it unused
        Rows.row(all, 4).findViewById(R.id.tv_topay).performClick();
        // peek leaves the queued start in place, so the next line can take it together with its
        // request info.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayBean bean = (PayBean) pay.getSerializableExtra("payinfo");
        assertEquals("2005", bean.getZhifu_order());
        assertEquals("68.00", bean.getZhifu_price());
        // The test writes state "20" into 2005 itself before delivering result code 88. The
        // refreshed fifth row is then expected to read the unused-state label.
        order("2005").addProperty("order_state", "20");
        shadowOf(activity).receiveResult(pay, 88, null);
        waitFor(() -> "待消费".equals(text(Rows.row(all, 4), R.id.tv_ordersts)));

        // the codes of the paid order 2002
        Rows.row(all, 1).findViewById(R.id.tv_seecode).performClick();
        // Robolectric only records the start, so the code screen is built by hand from the
        // recorded intent.
        ScanCouponCodeActivity codes = Robolectric.buildActivity(ScanCouponCodeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("有效期至：2027-06-30", ((TextView) codes.findViewById(R.id.tv_state)).getText().toString());
        ListView codeList = (ListView) codes.findViewById(R.id.listview);
        // This screen lists all three codes of 2002, while the refund screen below lists only two
        // of them.
        assertEquals(3, codeList.getAdapter().getCount());
        assertEquals("未使用", text(Rows.row(codeList, 0), R.id.tv_sts));

        // refund one of its two unused, unlocked codes
        Rows.row(all, 1).findViewById(R.id.tv_refund).performClick();
        Intent refundIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyVirtualRefundActivity.class.getName(), refundIntent.getComponent().getClassName());
        ApplyVirtualRefundActivity refund = Robolectric.buildActivity(ApplyVirtualRefundActivity.class, refundIntent).setup().get();
        ListView refundCodes = (ListView) refund.findViewById(R.id.listview);
        // Row 1 is checked, and after submit the test expects the code at index 1 to lock and the
        // code at index 0 to stay "0".
        assertEquals(2, refundCodes.getAdapter().getCount());
        ((CheckBox) Rows.row(refundCodes, 1).findViewById(R.id.cb_code)).setChecked(true);
        ((EditText) refund.findViewById(R.id.et_reason)).setText("临时有事去不了");
        refund.findViewById(R.id.btn_submit).performClick();
        // code2 is the live object, taken before the wait, so reading refund_lock after the refund
        // screen finishes sees the updated value.
        JsonObject code2 = order("2002").getAsJsonArray("code").get(1).getAsJsonObject();
        waitFor(refund::isFinishing);
        assertEquals("1", code2.get("refund_lock").getAsString());
        assertEquals("0", order("2002").getAsJsonArray("code").get(0).getAsJsonObject().get("refund_lock").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // comment the finished order 2003
        Rows.row(all, 2).findViewById(R.id.tv_gocomment).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderCommentActivity.class.getName(), comment.getComponent().getClassName());
        OrderGoods goods = (OrderGoods) comment.getSerializableExtra("orderGoodsInfo");
        assertEquals("107", goods.getGoods_id());
        assertEquals("1", goods.getIs_Virtual());
        // Delivers result 103 with superposition and position set to 2, as the comment screen
        // would on success. A second click on the same row then yields the already-commented toast
        // instead of a start.
        shadowOf(activity).receiveResult(comment, 103, new Intent().putExtra("superposition", 2).putExtra("position", 2));
        Rows.row(all, 2).findViewById(R.id.tv_gocomment).performClick();
        assertEquals("商品已评价", ShadowToast.getTextOfLatestToast());
    }
}
