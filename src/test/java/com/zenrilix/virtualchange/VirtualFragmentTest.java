/*
 * Follows a tea-house seat order through its screens. It is placed on ParlorDingdanActivity and
 * handed to PayActivity. It then appears on VirtualFragment's first page, where it is opened in
 * details and cancelled, first refused and then accepted. Finally a finished order on the third
 * page is evaluated. CCActivity.details_id is static and picks the goods the order screen orders.
 * VirtualFragment is built as an activity. OrderFragmentTest.loaded fills the pages array with its
 * pager's fragments and is waited on before a page's rows are read. The server arrays come from
 * ProductDingdanActivityTest.list and are live, so the test sees orders and comments the server
 * adds.
 */
package com.zenrilix.virtualchange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cc.frame.CCActivity;
import com.cc.frame.OrderVirtualDetailsActivity;
import com.cc.frame.ParlorDingdanActivity;
import com.cc.frame.ProductActivityTest;
import com.cc.frame.ProductDingdanActivityTest;
import com.cc.frame.ShopsEvaluateActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilix.orderchange.OrderFragmentTest;
import com.zenrilix.parlorclass.VirtualOrderOrderList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirtualFragmentTest extends ShopTest {

    /**
     * Returns the bound row whose item matches the given value, or null once the page no longer
     * lists it. The tests pass order_sn values.
     */
    static View row(Fragment page, String orderId) {
        ListView lv = (ListView) page.getView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (orderId.equals(((VirtualOrderOrderList) lv.getAdapter().getItem(i)).getOrder_id())) {
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        return null;
    }

    @Test
    public void buySeatCancelDetailsAndEvaluate() throws Exception {
        ProductActivityTest.oldLogin();
        JsonArray vrorders = ProductDingdanActivityTest.list("vrorders");
        // Opening the order screen adds exactly one order, so the new seat is found at index
        // before.
        int before = vrorders.size();

        // ShopsActivity's "buy" on a tea-house seat
        CCActivity.details_id = "107";
        ParlorDingdanActivity parlor = Robolectric.buildActivity(ParlorDingdanActivity.class).setup().get();
        TextView name = (TextView) parlor.findViewById(R.id.tv_virtual_name);
        waitFor(() -> "茶馆双人茶位".equals(name.getText().toString()));
        assertEquals(before + 1, vrorders.size());
        JsonObject seat = vrorders.get(before).getAsJsonObject();
        // The new order is unpaid (state "10"). The pay intent's PayBean must carry its order_sn
        // and the 58.00 price.
        assertEquals("10", seat.get("order_state").getAsString());
        assertEquals("58.00", ((TextView) parlor.findViewById(R.id.tv_vitual_price)).getText().toString());
        parlor.findViewById(R.id.raly_virtual_dingdan_go_zhifu).performClick();
        Intent pay = shadowOf(parlor).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(seat.get("order_sn").getAsString(), ((PayBean) pay.getSerializableExtra("payinfo")).getZhifu_order());
        assertEquals("58.00", ((PayBean) pay.getSerializableExtra("payinfo")).getZhifu_price());

        // the unpaid page lists it: details, then cancel
        String sn = seat.get("order_sn").getAsString();
        VirtualFragment a = Robolectric.buildActivity(VirtualFragment.class).setup().get();
        Fragment[] pages = new Fragment[4];
        waitFor(() -> OrderFragmentTest.loaded(a, pages, 0, R.id.vp_virtual_order));
        row(pages[0], sn).findViewById(R.id.rlay_virtual_order_details).performClick();
        assertEquals(OrderVirtualDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        OrderVirtualDetailsActivity details = Robolectric.buildActivity(OrderVirtualDetailsActivity.class).setup().get();
        TextView detailsName = (TextView) details.findViewById(R.id.tv_virtual_name);
        waitFor(() -> "茶馆双人茶位".equals(detailsName.getText().toString()));
        assertEquals(sn, ((TextView) details.findViewById(R.id.tv_virtual_order_num)).getText().toString());

        // paid meanwhile elsewhere: the server refuses the cancel and the row stays
        seat.addProperty("order_state", "20");
        row(pages[0], sn).findViewById(R.id.rlay_virtual_order_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "订单状态不对".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(row(pages[0], sn));
        // Restoring state "10" lets the second cancel pass the server's state check. The cancel
        // then moves the order to "0" and the row leaves the page.
        seat.addProperty("order_state", "10");

        row(pages[0], sn).findViewById(R.id.rlay_virtual_order_cancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "0".equals(seat.get("order_state").getAsString()) && row(pages[0], sn) == null);
        assertEquals("0", seat.get("order_state").getAsString());

        // a finished one on the third page: evaluate it
        JsonObject done = seat.deepCopy();
        done.addProperty("order_sn", "9301");
        done.addProperty("goods_id", "108");
        done.addProperty("goods_name", "红茶下午茶套餐");
        done.addProperty("order_state", "40");
        vrorders.add(done);
        ((RadioButton) a.findViewById(R.id.rb_virtual_3)).setChecked(true);
        waitFor(() -> OrderFragmentTest.loaded(a, pages, 2, R.id.vp_virtual_order));
        row(pages[2], "9301").findViewById(R.id.rlay_virtual_order_payment).performClick();
        assertEquals(ShopsEvaluateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The comment count is taken first, so the new comment is found at exactly that index.
        int comments = ProductDingdanActivityTest.list("goods_comments").size();
        ShopsEvaluateActivity evaluate = Robolectric.buildActivity(ShopsEvaluateActivity.class).setup().get();
        ((EditText) evaluate.findViewById(R.id.et_shopsevaluate_text)).setText("环境安静");
        evaluate.findViewById(R.id.cb_shopsevaluate_5).performClick();
        evaluate.findViewById(R.id.rlay_shopsevaluate_submit).performClick();
        // Submitting with text and the fifth star succeeds when the activity finishes. The order's
        // evaluation_state becomes "1" and the comment records goods 108 with score "5".
        waitFor(evaluate::isFinishing);
        assertTrue(evaluate.isFinishing());
        assertEquals("1", done.get("evaluation_state").getAsString());
        JsonObject c = ProductDingdanActivityTest.list("goods_comments").get(comments).getAsJsonObject();
        assertEquals("108", c.get("goods_id").getAsString());
        assertEquals("5", c.get("geval_scores").getAsString());
    }
}
