/*
 * Tests the cart both as the home screen's third tab and as ShopCarActivity, against carts held in
 * shop.data. Each case first puts the carts array of a new ShopServer into shop.data, then drives
 * plus, minus, select, select-all, delete and settle, reading totals from the screen and counts
 * from the shop data. Helpers find a cart by id, read a row's text and click followed by a looper
 * idle.
 */
package com.zenrilix.zenrilix.frame.home.shopcartfragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.order.subphysicalorder.SubmitGoodsOrderActivity;

import com.zenrilix.zenrilix.myview.dialog.GetGoldDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab lists the member's cart, changes counts, selects, deletes and goes to settle. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest extends ShopTest {

    /**
     * Scans the carts in shop.data by cart_id and returns null when none matches, which is how a
     * deletion is seen.
     */
    private static JsonObject cart(String id) {
        for (JsonElement e : shop.data.getAsJsonArray("carts")) {
            if (id.equals(e.getAsJsonObject().get("cart_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted UI work, such as a new total or a dialog, run before
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cartTabChangesCountsSelectsDeletesAndSettles() throws Exception {
        login();
        // Putting a new ShopServer's carts into shop.data gives the three rows checked below.
        shop.data.add("carts", new ShopServer().data.get("carts"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.radioButton_3).performClick();
        ListView list = (ListView) home.findViewById(R.id.lv_shopping_cart);
        // Three child rows and the gold dialog come up on their own, so both are awaited.
        waitFor(() -> list.getChildCount() == 3 && ShadowDialog.getLatestDialog() instanceof GetGoldDialog);
        ShadowDialog.getLatestDialog().dismiss(); // the home gives a logged-in member the daily gold first
        assertEquals("明前龙井", text(list.getChildAt(0), R.id.tv_shopping_cart_text));
        assertEquals("2", text(list.getChildAt(0), R.id.tv_shopping_cart_number));
        assertEquals("祁门红茶", text(list.getChildAt(2), R.id.tv_shopping_cart_text));

        // Plus and minus change goods_num for cart 1 on the shop side, 2 to 3 and back to 2, and
        // the row shows the new count.
        click(list.getChildAt(0), R.id.rlay_shopping_cart_jia);
        waitFor(() -> "3".equals(cart("1").get("goods_num").getAsString()));
        assertEquals("3", text(list.getChildAt(0), R.id.tv_shopping_cart_number));
        click(list.getChildAt(0), R.id.rlay_shopping_cart_jian);
        waitFor(() -> "2".equals(cart("1").get("goods_num").getAsString()));

        TextView total = (TextView) home.findViewById(R.id.tv_shopping_cart_all_price);
        // Selecting the third row gives 88.00; deleting it through the edit button and the confirm
        // dialog removes cart 3 and leaves two rows.
        click(list.getChildAt(2), R.id.rlay_shopping_cart_cb);
        assertEquals("合计：￥88.00", total.getText().toString());
        click(home.getWindow().getDecorView(), R.id.rlay_shopping_cart_title_bianji);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> cart("3") == null && list.getChildCount() == 2);
        assertNull(cart("3"));
        assertEquals(2, list.getChildCount());

        // With cart 3 gone, row 0 alone totals 396.00 and select-all brings 524.00, so the other
        // row adds 128.00.
        click(list.getChildAt(0), R.id.rlay_shopping_cart_cb);
        assertEquals("合计：￥396.00", total.getText().toString());
        click(home.getWindow().getDecorView(), R.id.check_all);
        assertEquals("合计：￥524.00", total.getText().toString());
        click(home.getWindow().getDecorView(), R.id.rlay_shopping_cart_jiesuan);
        // Settling passes the selected carts as comma-joined pairs split by |, starting with cart
        // 1 and its count 2, along with ifcar 1.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubmitGoodsOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1|2,2|1", next.getStringExtra("goods_id"));
        assertEquals("1", next.getStringExtra("ifcar"));
    }

    @Test
    public void cartScreenNeedsAChoiceAndShowsAnEmptyCart() throws Exception {
        login();
        shop.data.add("carts", new ShopServer().data.get("carts"));
        ShopCarActivity screen = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ListView list = (ListView) screen.findViewById(R.id.lv_shopping_cart);
        waitFor(() -> list.getChildCount() == 3);
        // As its own screen the cart shows a back button and hides the empty-cart layout while
        // there are rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_cart_null).getVisibility());

        // With nothing selected, settle and delete each only show a toast, and settle starts no
        // screen.
        click(root, R.id.rlay_shopping_cart_jiesuan);
        assertEquals("请选择购物车", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        click(root, R.id.rlay_shopping_cart_title_bianji);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Minus on row 1 leaves a count of 1 both on screen and in the shop data, read right after
        // the click's looper idle.
        click(list.getChildAt(1), R.id.rlay_shopping_cart_jian);
        assertEquals("1", text(list.getChildAt(1), R.id.tv_shopping_cart_number));
        assertEquals("1", cart("2").get("goods_num").getAsString());

        // An empty carts array gives an adapter with no rows and shows the empty-cart layout.
        shop.data.add("carts", new JsonArray());
        ShopCarActivity empty = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        ListView none = (ListView) empty.findViewById(R.id.lv_shopping_cart);
        waitFor(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lay_cart_null).getVisibility());
    }
}
