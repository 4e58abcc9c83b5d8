/*
 * Checks the three tabs of the after-sale list screen against the shop's data. page clicks a radio
 * button, lets the pager settle, and waits for that tab's fragment list to fill; Rows.row then
 * lays out a row so it can be read. The first tab's detail button must start
 * AfterSaleDetailActivity with refundid 1, and building that activity from the intent shows the
 * refund's reason, amount, text and first picture. The return tab and the virtual tab are read the
 * same way. The virtual row's detail opens AfterSaleVirtualDetailActivity with the order's code
 * and remarks.
 */
package com.zenrilix.zenrilix.frame.order.aftersale;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.order.Rows;
import com.zenrilix.zenrilix.frame.order.aftersalevirtual.AfterSaleVirtualDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The member's refunds, returns and virtual-order refunds, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListActivityTest extends ShopTest {

    /**
     * Fragment i is taken as the list for tab i, so the order of the fragments must match the
     * order of the radio buttons. The wait needs a non-empty adapter, because with an empty
     * adapter Rows.row would return null.
     */
    static ListView page(AfterSaleListActivity activity, int i) throws InterruptedException {
        ((RadioGroup) activity.findViewById(R.id.radiogroup)).getChildAt(i).performClick();
        Rows.settle((ViewPager) activity.findViewById(R.id.vp_order));
        ListView list = (ListView) activity.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.listview_order);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void refundsReturnsAndVirtualRefundsOpenTheirDetails() throws Exception {
        login();
        AfterSaleListActivity activity = Robolectric.buildActivity(AfterSaleListActivity.class).setup().get();

        View refund = Rows.row(page(activity, 0), 0);
        assertEquals("R20261201", text(refund, R.id.tv_title));
        assertEquals("待审核", text(refund, R.id.tv_sts));
        refund.findViewById(R.id.tv_detail).performClick();
        // getNextStartedActivity removes the intent from the queue, so each detail click is read
        // exactly once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("refundid"));
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class, intent).setup().get();
        // The detail fills its fields only after its own request, so the wait is on the title
        // becoming non-empty.
        waitFor(() -> text(detail, R.id.tv_title).length() > 0);
        assertEquals("不想要了", text(detail, R.id.tv_title));
        assertEquals("198.00元", text(detail, R.id.tv_time));
        assertEquals("拍错了规格", text(detail, R.id.tv_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_pic1).getVisibility());

        View goodsReturn = Rows.row(page(activity, 1), 0);
        assertEquals("R20261202", text(goodsReturn, R.id.tv_title));
        assertEquals("同意退货", text(goodsReturn, R.id.tv_sts));

        // The virtual tab is index 2, the third radio button and the third fragment.
        View virtual = Rows.row(page(activity, 2), 0);
        assertEquals("同意", text(virtual, R.id.tv_sts));
        virtual.findViewById(R.id.tv_detail).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSaleVirtualDetailActivity.class.getName(), intent.getComponent().getClassName());
        AfterSaleVirtualDetailActivity vdetail = Robolectric.buildActivity(AfterSaleVirtualDetailActivity.class, intent).setup().get();
        waitFor(() -> text(vdetail, R.id.tv_code).length() > 0);
        assertEquals("R20261203", text(vdetail, R.id.tv_store));
        assertEquals("880099001122", text(vdetail, R.id.tv_code));
        assertEquals("同意", text(vdetail, R.id.tv_opinion));
        assertEquals("已退回原账户", text(vdetail, R.id.tv_remark));
    }
}
