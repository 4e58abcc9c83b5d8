/*
 * Checks that a tea order is refused without a login, with too little stock, and with a stale
 * member key, and that a refusal leaves the virtual orders and the stock unchanged. One path
 * reaches the submit screen from the goods detail page, and the other opens it directly with a
 * quantity. Both paths read the same shared shop data, which the test edits between attempts.
 */
package com.zenrilix.zenrilix.frame.order.submitorder;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tea order needs a login, stock and a valid key; a refused order creates nothing. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTeaOrderRulesTest extends ShopTest {

    /**
     * Opens goods 107's detail page and waits until its loading view is no longer visible. It then
     * taps order and the dialog's confirm, and returns whatever activity was started, or null when
     * nothing was started.
     */
    private static Intent orderFromDetail() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeaHouseGoodsDeatilActivity.class).putExtra("goods_id", "107");
        TeaHouseGoodsDeatilActivity detail = Robolectric.buildActivity(TeaHouseGoodsDeatilActivity.class, start).setup().get();
        waitFor(() -> detail.findViewById(R.id.loadingview).getVisibility() != android.view.View.VISIBLE);
        detail.findViewById(R.id.btn_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_product_dialog_ok).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /**
     * Opens the submit screen for goods 107 with num as goods_num and waits until it finishes.
     * Every call here expects a finish, whether from a refusal or from a stale key.
     */
    private static SubmitTeaOrderActivity order(String num) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitTeaOrderActivity.class)
                .putExtra("goods_id", "107").putExtra("goods_num", num);
        SubmitTeaOrderActivity order = Robolectric.buildActivity(SubmitTeaOrderActivity.class, intent).setup().get();
        waitFor(order::isFinishing);
        return order;
    }

    @Test
    public void loginStockAndKeyAreChecked() throws Exception {
        // Runs before login, so the first start from the detail page is expected to be the login
        // screen.
        assertEquals(LoginActivity.class.getName(), orderFromDetail().getComponent().getClassName());

        login();
        JsonObject goods = null;
        // Keeps the last goods with id 107. If none matches, goods stays null and the storage
        // update below throws.
        for (com.google.gson.JsonElement g : shop.data.getAsJsonArray("goods")) {
            goods = "107".equals(g.getAsJsonObject().get("goods_id").getAsString()) ? g.getAsJsonObject() : goods;
        }
        goods.addProperty("goods_storage", "0");
        // With storage "0", the confirm starts nothing, so the helper returns null and only the
        // stock toast appears.
        assertNull(orderFromDetail());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        goods.addProperty("goods_storage", "1");
        // The vrorders array is saved as a string, and comparing it after the refused order shows
        // that nothing was added.
        String before = String.valueOf(shop.data.get("vrorders"));
        // A quantity of 2 against a storage of 1 is refused with the same stock toast, even though
        // storage is no longer zero.
        SubmitTeaOrderActivity refused = order("2");
        assertTrue(refused.isFinishing());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, String.valueOf(shop.data.get("vrorders")));

        // Changing the key stored for the first member leaves the app's key mismatched. The next
        // submit must then start login and clear the user info, while the stock stays "1".
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("key", "other-key");
        SubmitTeaOrderActivity stale = order("1");
        assertEquals(LoginActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
        assertNull(((MyApplication) stale.getApplication()).getUserInfo());
        assertEquals("1", goods.get("goods_storage").getAsString());
    }
}
