/*
 * Checks the goods detail screen: it loads goods 102's name and price, adds two of it to member
 * 1's cart through the quantity dialog, and sets up a direct purchase. The cart is checked in the
 * shop data itself through inCart, and oldLogin is the login that the other screen tests here
 * reuse.
 */
package com.cc.frame;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest extends ShopTest {

    /** What the older login leaves: the "login" preferences with the member's key, and the stand-in knows the key. */
    public static void oldLogin() {
        // commit() writes synchronously, so the state and key are in place before the screen under
        // test reads the preferences.
        login();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putInt("state", 1).putString("key", "test-key").commit();
    }

    /** How many of the goods member 1 has in the stand-in's cart. */
    static int inCart(String goodsId) {
        // Sums goods_num over every matching cart line, so two lines holding 1 and 2 give 3; with
        // no line the result is 0.
        int n = 0;
        for (JsonElement e : shop.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(c.get("member_id").getAsString()) && goodsId.equals(c.get("goods_id").getAsString())) {
                n += c.get("goods_num").getAsInt();
            }
        }
        return n;
    }

    @Test
    public void detailAddToCartAndBuy() throws Exception {
        oldLogin();
        CCActivity.details_id = "102";   // as TeaShopsActivity's grid sets it before opening the goods
        ProductActivity a = Robolectric.buildActivity(ProductActivity.class).setup().get();
        TextView name = (TextView) a.findViewById(R.id.tv_product_about);
        // Waits for the goods to load before its name and price are read; the price keeps two
        // decimals, as "128.00".
        waitFor(() -> "雨前龙井".equals(name.getText().toString()));
        assertEquals("雨前龙井", name.getText().toString());
        assertEquals("128.00", ((TextView) a.findViewById(R.id.tv_product_price)).getText().toString());

        // The count before the add, so the check holds whatever earlier tests left in the cart.
        int before = inCart("102");
        a.findViewById(R.id.rlay_product_down_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // One press of the plus button takes the dialog's quantity to 2.
        d.findViewById(R.id.rlay_product_dialog_jia).performClick();
        assertEquals("2", ((TextView) d.findViewById(R.id.tv_product_dialog_number)).getText().toString());
        d.findViewById(R.id.rlay_product_dialog_ok).performClick();
        // Waits for any growth first, then asserts that it is exactly the 2 chosen in the dialog.
        waitFor(() -> inCart("102") > before);
        assertEquals(before + 2, inCart("102"));
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        TextView badge = (TextView) a.findViewById(R.id.tv_product_shopping_number);
        // The badge is expected to show how many cart lines the first member has, not how many
        // goods units.
        String lines = String.valueOf(shop.mine("carts", shop.data.getAsJsonArray("members").get(0).getAsJsonObject()).size());
        waitFor(() -> lines.equals(badge.getText().toString()));
        assertEquals(lines, badge.getText().toString());

        // Buying now confirms the dialog without changing its quantity.
        a.findViewById(R.id.rlay_product_down_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_product_dialog_ok).performClick();
        assertEquals(ProductDingdanActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A direct purchase leaves one "goodsId|count" entry and ifcart "0"; the cart path instead
        // passes "cartId|count" with "1", as ProductDingdanActivityTest sets it up.
        assertEquals(Arrays.asList("102|1"), CCActivity.list_order);
        assertEquals("0", CCActivity.ifcart);
    }
}
