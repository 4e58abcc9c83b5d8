/*
 * Tests the cart on CartActivity and on the main screen's cart tab, using lines appended to the
 * "carts" array of shop.data. The cart helper returns the very JsonObject it added, so a test can
 * read what the server later changed in it. The row helper binds a fresh row through the adapter's
 * getView, and the test then clicks or reads that row. Settling writes the chosen lines into
 * CCActivity's static list_order and sets ifcart.
 */
package com.cc.frame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilix.cartclass.CartList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest extends ShopTest {

    /**
     * Every line is added for member 1 and is returned live: after a plus tap, tea's goods_num
     * reads "2" without any re-fetch.
     */
    public static JsonObject cart(String id, String goods, String num, String store) {
        JsonObject c = new JsonObject();
        c.addProperty("cart_id", id);
        c.addProperty("member_id", "1");
        c.addProperty("goods_id", goods);
        c.addProperty("goods_num", num);
        c.addProperty("store_id", store);
        // The array is created on first use, so a data set without carts still works.
        if (!shop.data.has("carts")) {
            shop.data.add("carts", new JsonArray());
        }
        shop.data.getAsJsonArray("carts").add(c);
        return c;
    }

    /** The row the cart list's adapter shows for the cart line. */
    static View row(ListView lv, String cartId) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (cartId.equals(((CartList) lv.getAdapter().getItem(i)).getCart_id())) {
                return lv.getAdapter().getView(i, null, lv);
            }
        }
        return null;
    }

    @Test
    public void changeCountSettleAndDelete() throws Exception {
        ProductActivityTest.oldLogin();
        JsonObject tea = cart("901", "103", "1", "2");
        JsonObject pot = cart("902", "105", "2", "3");
        // The count includes any lines already in the data, so the title and later counts are
        // worked out from it. For example, with no seeded lines it is 2 and the title shows
        // 购物车(2).
        int lines = shop.data.getAsJsonArray("carts").size();
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv_cart);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals("购物车(" + lines + ")", ((TextView) a.findViewById(R.id.tv_cart_title_number)).getText().toString());
        assertEquals("洞庭碧螺春", ((TextView) row(lv, "901").findViewById(R.id.tv_shopping_cart_text)).getText().toString());

        // one more of the tea: the stand-in's line changes and the list shows it
        row(lv, "901").findViewById(R.id.rlay_shopping_cart_jia).performClick();
        // The number changes only after the server reply rebinds the list, so the test waits on a
        // freshly bound row.
        waitFor(() -> "2".equals(((TextView) row(lv, "901").findViewById(R.id.tv_shopping_cart_number)).getText().toString()));
        assertEquals("2", tea.get("goods_num").getAsString());
        assertEquals("2", ((TextView) row(lv, "901").findViewById(R.id.tv_shopping_cart_number)).getText().toString());

        // tick the tea and settle: the order screen opens with "cart_id|num"
        ((CheckBox) row(lv, "901").findViewById(R.id.cb_shopping_cart)).setChecked(true);
        a.findViewById(R.id.rlay_cart_jiesuan).performClick();
        assertEquals(ProductDingdanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("901|2"), CCActivity.list_order);
        assertEquals("1", CCActivity.ifcart);

        // edit mode, delete the ticked line after "是"
        a.findViewById(R.id.rlay_cart_title_bianji).performClick();
        // The edit button reveals the bottom bar with the delete button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_cart_down_bianji).getVisibility());
        a.findViewById(R.id.rlay_cart_shanchu).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button confirms the delete. The wait covers both the server array and the
        // list shrinking by one.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shop.data.getAsJsonArray("carts").size() < lines && lv.getAdapter().getCount() == lines - 1);
        assertEquals(lines - 1, shop.data.getAsJsonArray("carts").size());
        assertEquals(lines - 1, lv.getAdapter().getCount());
        assertNull(row(lv, "901"));
        // The unticked line is neither removed nor changed.
        assertEquals("2", pot.get("goods_num").getAsString());
    }

    /**
     * With every line ticked, the total must not depend on the bind order. Binding the last row
     * and then row 0 must leave the same text, and it must not be zero. The cart tab on CCActivity
     * must then show the same sum for the same lines.
     */
    @Test
    public void theTotalCountsEveryTickedLineWhicheverRowIsBoundLast() throws Exception {
        ProductActivityTest.oldLogin();
        cart("911", "103", "1", "2");
        cart("912", "105", "2", "3");
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv_cart);
        waitFor(() -> lv.getAdapter() != null);
        ((CheckBox) a.findViewById(R.id.cb_cart)).setChecked(true);
        TextView total = (TextView) a.findViewById(R.id.tv_cart_all_price);
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        String sum = total.getText().toString();
        lv.getAdapter().getView(0, null, lv);
        assertEquals(sum, total.getText().toString());
        assertNotEquals("合计：0元", sum);

        // the same on the main screen's cart tab
        CCActivity cc = Robolectric.buildActivity(CCActivity.class).setup().get();
        cc.findViewById(R.id.radioButton_3).performClick();
        // The tab's fragment view exists only after the pending transaction runs, so
        // lv_shopping_cart is looked up afterwards.
        cc.getFragmentManager().executePendingTransactions();
        ListView tab = (ListView) cc.findViewById(R.id.lv_shopping_cart);
        waitFor(() -> tab.getAdapter() != null);
        ((CheckBox) cc.findViewById(R.id.cb_cart)).setChecked(true);
        tab.getAdapter().getView(tab.getAdapter().getCount() - 1, null, tab);
        tab.getAdapter().getView(0, null, tab);
        assertEquals(sum, ((TextView) cc.findViewById(R.id.tv_shopping_cart_all_price)).getText().toString());
    }
}
