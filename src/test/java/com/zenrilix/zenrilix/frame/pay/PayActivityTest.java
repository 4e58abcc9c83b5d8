/*
 * Checks the pay screen against PayProvider's paid flag and the order state held in the shared
 * shop data. unpaidOrder inserts an order with state "10", and open launches the screen with a
 * matching PayBean for 404.00. The first test pays once while the flag is false, which leaves the
 * order unpaid and the screen open, and pays again once the flag is set. The second test covers an
 * order that is already paid and a key that no longer matches the member.
 */
package com.zenrilix.zenrilix.frame.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenrilix.stubs.pay.PayProvider;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.util.AppConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay screen shows the order, stays unpaid while the provider says so, and marks it paid when it pays. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends ShopTest {

    /**
     * Clears the provider flag after each test, so a test that sets it to true cannot affect the
     * next one.
     */
    @After
    public void unpaid() {
        PayProvider.setPaid(false);
    }

    /** An unpaid goods order of the member on the stand-in, as submitting one leaves it. */
    static JsonObject unpaidOrder(String paySn) {
        // order_sn is "1" followed by paySn, and pay_sn is paySn, so the helper below finds the
        // order by the same value it sends as zhifu_order.
        JsonObject order = JsonParser.parseString("{\"order_sn\":\"1" + paySn + "\",\"pay_sn\":\"" + paySn + "\",\"member_id\":\"1\","
                + "\"store_id\":\"1\",\"store_name\":\"西湖茶馆\",\"order_amount\":\"404.00\",\"shipping_fee\":\"8.00\","
                + "\"order_state\":\"10\",\"goods_list\":[]}").getAsJsonObject();
        // The orders array is created when shop.data has none, so the add below does not fail on a
        // null.
        if (!shop.data.has("orders")) {
            shop.data.add("orders", new JsonArray());
        }
        shop.data.getAsJsonArray("orders").add(order);
        // Returns the live object, so a test can read order_state after the pay screen changes it.
        return order;
    }

    static PayActivity open(String paySn) {
        PayBean bean = new PayBean();
        bean.setZhifu_name("明前龙井");
        bean.setZhifu_order(paySn);
        // The price matches order_amount, and the screen shows it as ￥404.00.
        bean.setZhifu_price("404.00");
        bean.setOrder_type("real_order");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("payinfo", bean);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    static String text(PayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    @Test
    public void staysUnpaidUntilTheProviderPaysThenMarksTheOrderPaid() throws Exception {
        login();
        JsonObject order = unpaidOrder("700001");
        PayActivity pay = open("700001");
        assertEquals("明前龙井", text(pay, R.id.tv_name));
        assertEquals("700001", text(pay, R.id.tv_ordersn));
        assertEquals("￥404.00", text(pay, R.id.tv_price));

        pay.findViewById(R.id.btn_pay).performClick();
        View state = pay.findViewById(R.id.tv_paysts);
        // While the flag is false, the pay status view only turns visible with the not-completed
        // text. The order stays "10" and the screen stays open.
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        assertEquals("支付未完成", text(pay, R.id.tv_paysts));
        assertEquals("10", order.get("order_state").getAsString());
        assertFalse(pay.isFinishing());

        PayProvider.setPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // With the flag true, the screen finishes with CODE_PAYOK and the order moves to "20".
        waitFor(pay::isFinishing);
        assertEquals("20", order.get("order_state").getAsString());
        assertEquals(AppConstant.CODE_PAYOK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aPaidOrderOrAStaleKeyIsNotPaid() throws Exception {
        login();
        // The order is set to "20" before paying, so even with the flag true the screen only shows
        // the not-found-or-paid toast and stays open.
        unpaidOrder("700002").addProperty("order_state", "20");
        PayProvider.setPaid(true);
        PayActivity pay = open("700002");
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在或已支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        JsonObject order = unpaidOrder("700003");
        // Once the first member's key changes, paying finishes the screen and starts login, and
        // the order stays "10".
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("key", "other-key");
        PayActivity stale = open("700003");
        stale.findViewById(R.id.btn_pay).performClick();
        waitFor(stale::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10", order.get("order_state").getAsString());
    }
}
