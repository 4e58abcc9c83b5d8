/*
 * Tests the order confirmation screen from both of its entries: a direct purchase with no address,
 * which should prompt for one, and a cart settlement with a default address that is then
 * submitted. Each case seeds the shop data, sets the static CCActivity fields the calling screen
 * would leave, builds ProductDingdanActivity, and checks the totals, the new order record, the
 * removed cart line and the payment intent. list() gives these cases and other test classes an
 * array in the data that is created on demand.
 */
package com.cc.frame;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductDingdanActivityTest extends ShopTest {

    /**
     * Adds an empty array under the name when it is missing, so callers can iterate or append
     * without a null check; the array returned is the one held in the data, so adds go straight
     * into it.
     */
    public static JsonArray list(String name) {
        if (!shop.data.has(name)) {
            shop.data.add(name, new JsonArray());
        }
        return shop.data.getAsJsonArray(name);
    }

    @Test
    public void buyNowWithNoAddress() throws Exception {
        ProductActivityTest.oldLogin();
        // Walks backwards so that removing an index does not shift entries still to be visited.
        for (int i = list("addresses").size() - 1; i >= 0; i--) {
            if ("1".equals(list("addresses").get(i).getAsJsonObject().get("member_id").getAsString())) {
                list("addresses").remove(i);
            }
        }
        // as ProductActivity's 立即购买 leaves it
        CCActivity.map_dingdan_address = new HashMap<>();
        // Entries join a goods id and a count with "|"; here it is one of goods 102.
        CCActivity.list_order = new ArrayList<>(Arrays.asList("102|1"));
        CCActivity.ifcart = "0";
        ProductDingdanActivity a = Robolectric.buildActivity(ProductDingdanActivity.class).setup().get();
        // With no address for member 1, the screen is expected to toast a request to set one while
        // still pricing the goods.
        waitFor(() -> "请设置收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        // The total is 128.00 × 1, shown with one decimal as "128.0".
        assertEquals("128.0", ((TextView) a.findViewById(R.id.tv_dingdan_all_price)).getText().toString());
    }

    @Test
    public void confirmAndSubmitFromCart() throws Exception {
        ProductActivityTest.oldLogin();
        JsonObject address = new JsonObject();
        for (String[] f : new String[][]{{"address_id", "901"}, {"member_id", "1"}, {"true_name", "王小明"},
                {"mob_phone", "13800138000"}, {"city_id", "175"}, {"area_id", "1850"}, {"area_info", "浙江杭州市西湖区"},
                {"address", "龙井路1号"}, {"is_default", "1"}}) {
            address.addProperty(f[0], f[1]);
        }
        // Clearing is_default on every existing address leaves the new one as the only default.
        for (JsonElement e : list("addresses")) {
            e.getAsJsonObject().addProperty("is_default", "0");
        }
        list("addresses").add(address);
        CartActivityTest.cart("911", "104", "2", "2");
        // The order count before submitting; the new order is expected at this index.
        int orders = list("orders").size();
        // as CartActivity's settle button leaves it (CCActivity made the address map)
        CCActivity.map_dingdan_address = new HashMap<>();
        // Cart entries are "cartId|count", and ifcart "1" marks the list as coming from the cart.
        CCActivity.list_order = new ArrayList<>(Arrays.asList("911|2"));
        CCActivity.ifcart = "1";

        ProductDingdanActivity a = Robolectric.buildActivity(ProductDingdanActivity.class).setup().get();
        TextView name = (TextView) a.findViewById(R.id.tv_address_name);
        // The name appears once the default address is loaded.
        waitFor(() -> "王小明".equals(name.getText().toString()));
        assertEquals("176.0", ((TextView) a.findViewById(R.id.tv_dingdan_all_price)).getText().toString());
        // The address line is area_info followed directly by the street address.
        assertEquals("浙江杭州市西湖区龙井路1号", ((TextView) a.findViewById(R.id.tv_dingdan_address)).getText().toString());

        // Submitting should create the order, drop the settled cart line and then start payment.
        a.findViewById(R.id.raly_dingdan_go_zhifu).performClick();
        waitFor(() -> list("orders").size() > orders);
        JsonObject order = list("orders").get(orders).getAsJsonObject();
        assertEquals("1", order.get("member_id").getAsString());
        // State 10, the same state that OrderFragmentTest's unpaid order uses.
        assertEquals("10", order.get("order_state").getAsString());
        assertEquals("104", order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("goods_id").getAsString());
        for (JsonElement c : list("carts")) {
            assertFalse("911".equals(c.getAsJsonObject().get("cart_id").getAsString()));
        }
        // peek does not consume the recorded intent, so the wait leaves it for
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen's data arrives as a serialized PayBean under "payinfo", carrying the
        // new order's pay number, amount and goods name.
        PayBean bean = (PayBean) pay.getSerializableExtra("payinfo");
        assertEquals(order.get("pay_sn").getAsString(), bean.getZhifu_order());
        assertEquals(order.get("order_amount").getAsString(), bean.getZhifu_price());
        assertEquals("祁门红茶", bean.getZhifu_name());
    }
}
