/*
 * Runs the cart checkout screen against the shared shop data and checks the item list, the goods
 * total, the address, the freight that follows the address, and the grand total. The first test
 * switches address through the search screen, whose result is delivered by hand, and then submits.
 * It checks the created orders, the remaining carts and the pay request. The second test empties
 * the address list so the screen asks for an address, then supplies one through the add-address
 * result. seed runs after login in both tests, so each one starts from the same carts and
 * addresses.
 */
package com.zenrilix.zenrilix.frame.order.subphysicalorder;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.google.gson.Gson;
import com.zenrilix.zenrilix.bean.address.Address;
import com.zenrilix.zenrilix.frame.common.address.addaddress.AddAddressActivity;
import shopserver.ShopServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order screen shows the cart items, the default address, its freight and the total, and submits. */
@RunWith(RobolectricTestRunner.class)
public class SubmitGoodsOrderActivityTest extends ShopTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Puts the seeded carts and addresses back: each test starts from the seed. */
    static void seed() {
        // Only carts and addresses are reset, so orders created by an earlier test stay in
        // shop.data.
        JsonObject fresh = new ShopServer().data;
        shop.data.add("carts", fresh.get("carts"));
        shop.data.add("addresses", fresh.get("addresses"));
    }

    /**
     * cartIds go in as goods_id with ifcar "1" and are comma-separated pairs. After "1|2,3|1" is
     * submitted only cart 2 remains, which shows that the first part of each pair names a cart.
     */
    static SubmitGoodsOrderActivity open(String cartIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitGoodsOrderActivity.class)
                .putExtra("goods_id", cartIds).putExtra("ifcar", "1");
        return Robolectric.buildActivity(SubmitGoodsOrderActivity.class, intent).setup().get();
    }

    @Test
    public void submitsTheChosenItemsToTheChosenAddressAndOpensPay() throws Exception {
        login();
        seed();
        SubmitGoodsOrderActivity order = open("1|2,3|1");
        // Both the name and the total are waited on, because the total includes the address's
        // freight: 484.00 in goods plus 16.00 freight gives 500.00.
        waitFor(() -> text(order, R.id.tv_present_address_name).length() > 0 && text(order, R.id.tv_total).equals("￥500.00"));
        ListView goods = (ListView) order.findViewById(R.id.listview);
        assertEquals(2, goods.getAdapter().getCount());
        assertEquals("￥484.00", text(order, R.id.tv_ordertotal));
        assertEquals("王小明", text(order, R.id.tv_present_address_name));
        assertEquals("16.00", text(order, R.id.tv_freight));
        assertEquals("￥500.00", text(order, R.id.tv_total));

        order.findViewById(R.id.rlay_present_diangdan_address).performClick();
        ShadowLooper.idleMainLooper();
        // The address row starts the search screen for result with request code 112.
        ShadowActivity.IntentForResult toSearch = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(SearchAddressActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        assertEquals(112, toSearch.requestCode);
        // Robolectric also queues a start-for-result in the plain started list. Draining it here
        // keeps the peek before payment from seeing the search intent.
        shadowOf(order).getNextStartedActivity();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, toSearch.intent).setup().get();
        ListView addresses = (ListView) search.findViewById(R.id.listview);
        // Waits until both address rows are drawn. Clicking position 1 picks the second address,
        // the search screen finishes, and its result is passed back by hand through receiveResult.
        waitFor(() -> addresses.getChildCount() == 2);
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        assertTrue(search.isFinishing());
        shadowOf(order).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The second address carries 28.00 freight, so the total becomes 484.00 + 28.00 = 512.00.
        waitFor(() -> text(order, R.id.tv_freight).equals("28.00"));
        assertEquals("王大明", text(order, R.id.tv_present_address_name));
        assertEquals("28.00", text(order, R.id.tv_freight));
        assertEquals("￥512.00", text(order, R.id.tv_total));

        order.findViewById(R.id.topay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        PayBean pay = (PayBean) toPay.getSerializableExtra("payinfo");
        assertEquals("512.00", pay.getZhifu_price());
        // The two cart items produce two orders that share the pay_sn sent to the pay screen. Each
        // is unpaid ("10") and uses address id 2.
        JsonArray orders = shop.data.getAsJsonArray("orders");
        int made = 0;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (pay.getZhifu_order().equals(o.get("pay_sn").getAsString())) {
                made++;
                assertEquals("10", o.get("order_state").getAsString());
                assertEquals("2", o.get("address_id").getAsString());
            }
        }
        assertEquals(2, made);
        JsonArray carts = shop.data.getAsJsonArray("carts");
        // Carts 1 and 3 were ordered and removed, so only cart 2 is left.
        assertEquals(1, carts.size());
        assertEquals("2", carts.get(0).getAsJsonObject().get("cart_id").getAsString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void withNoAddressOnFileItAsksForOneAndCountsItsFreight() throws Exception {
        login();
        seed();
        // An empty address array makes the screen show a dialog instead of an address.
        shop.data.add("addresses", new JsonArray());
        SubmitGoodsOrderActivity leave = open("3|1");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling that dialog finishes the screen, and a second screen is then opened to take
        // the confirm path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        assertTrue(leave.isFinishing());

        SubmitGoodsOrderActivity order = open("3|1");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(order, R.id.tv_present_address_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), toAdd.intent.getComponent().getClassName());
        // Request code 111 is for the add-address screen, and 112 is for search.
        assertEquals(111, toAdd.requestCode);

        // The second seeded address is put back into the data and also returned as the result, so
        // the freight lookup can find it.
        JsonObject added = new ShopServer().data.getAsJsonArray("addresses").get(1).getAsJsonObject();
        shop.data.getAsJsonArray("addresses").add(added);
        Intent result = new Intent().putExtra("addressInfo", new Gson().fromJson(added, Address.class));
        shadowOf(order).receiveResult(toAdd.intent, 111, result);
        // Cart 3 alone with 20.00 freight gives ￥108.00, so its goods come to 88.00.
        waitFor(() -> text(order, R.id.tv_freight).equals("20.00"));
        assertEquals("王大明", text(order, R.id.tv_present_address_name));
        assertEquals("￥108.00", text(order, R.id.tv_total));
    }
}
