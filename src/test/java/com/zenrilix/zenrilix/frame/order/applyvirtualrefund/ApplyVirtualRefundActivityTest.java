/*
 * Opens the virtual refund screen for the second entry of shop.data's vrorders, passed as a
 * VirtualOrder extra with orderSn 2002, and expects its code list to offer two rows. Two submits
 * are then refused, each with its own toast: first with no code checked, then with a code checked
 * but no text. After both, the screen must stay open, the shop's log must hold no line containing
 * vrprice, and the first code's refund_lock must still be 0.
 */
package com.zenrilix.zenrilix.frame.order.applyvirtualrefund;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.order.VirtualOrder;
import com.zenrilix.zenrilix.frame.order.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The virtual order's refund of unused codes: only unused, unlocked codes are offered, and a choice and a text are required. */
@RunWith(RobolectricTestRunner.class)
public class ApplyVirtualRefundActivityTest extends ShopTest {

    @Test
    public void noCodeChosenOrNoTextIsRefused() throws Exception {
        login();
        // The element is kept so the final check reads the shop's own record rather than the
        // separate object Gson builds for the intent.
        JsonElement order = shop.data.getAsJsonArray("vrorders").get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyVirtualRefundActivity.class)
                .putExtra("Virtualorder", new Gson().fromJson(order, VirtualOrder.class)).putExtra("orderSn", "2002");
        ApplyVirtualRefundActivity activity = Robolectric.buildActivity(ApplyVirtualRefundActivity.class, intent).setup().get();
        ListView codes = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, codes.getAdapter().getCount());

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择要退款的兑换码", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((CheckBox) Rows.row(codes, 0).findViewById(R.id.cb_code)).setChecked(true);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Staying open and sending no request together show that both refusals happened on the
        // screen.
        assertFalse(activity.isFinishing());
        assertFalse(shop.log.stream().anyMatch(l -> l.contains("vrprice")));
        assertEquals("0", order.getAsJsonObject().getAsJsonArray("code").get(0).getAsJsonObject().get("refund_lock").getAsString());
    }
}
