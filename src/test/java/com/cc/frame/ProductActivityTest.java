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
        login();
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putInt("state", 1).putString("key", "test-key").commit();
    }

    static int carts() {
        return shop.data.has("carts") ? shop.data.getAsJsonArray("carts").size() : 0;
    }

    @Test
    public void detailAddToCartAndBuy() throws Exception {
        oldLogin();
        CCActivity.details_id = "102";   // as TeaShopsActivity's grid sets it before opening the goods
        ProductActivity a = Robolectric.buildActivity(ProductActivity.class).setup().get();
        TextView name = (TextView) a.findViewById(R.id.tv_product_about);
        waitFor(() -> "雨前龙井".equals(name.getText().toString()));
        assertEquals("雨前龙井", name.getText().toString());
        assertEquals("128.00", ((TextView) a.findViewById(R.id.tv_product_price)).getText().toString());

        int before = carts();
        a.findViewById(R.id.rlay_product_down_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rlay_product_dialog_jia).performClick();
        assertEquals("2", ((TextView) d.findViewById(R.id.tv_product_dialog_number)).getText().toString());
        d.findViewById(R.id.rlay_product_dialog_ok).performClick();
        waitFor(() -> carts() > before);
        assertEquals(before + 1, carts());
        JsonObject cart = shop.data.getAsJsonArray("carts").get(before).getAsJsonObject();
        assertEquals("102", cart.get("goods_id").getAsString());
        assertEquals("2", cart.get("goods_num").getAsString());
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        TextView badge = (TextView) a.findViewById(R.id.tv_product_shopping_number);
        waitFor(() -> String.valueOf(carts()).equals(badge.getText().toString()));
        assertEquals(String.valueOf(carts()), badge.getText().toString());

        a.findViewById(R.id.rlay_product_down_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_product_dialog_ok).performClick();
        assertEquals(ProductDingdanActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("102|1"), CCActivity.list_order);
        assertEquals("0", CCActivity.ifcart);
    }
}
