/*
 * Drives one user path end to end: the tea house list narrowed to 3km, one store, one of its
 * goods, the buy dialog, the tea order and the payment screen. Each screen is built with
 * Robolectric from the Intent the previous one started, so extras such as goods_id carry forward
 * from click to click. The static helpers fix, comments and text are also imported by the other
 * list and goods tests. fix and comments change shared state, the application's position and
 * shop.data, so they must run before the first activity is built for that state to be read.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.order.submitorder.SubmitTeaOrderActivity;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousedetail.TeaHouseActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tea houses near the fix, filtered by a rank, a store, its goods, and a tea order that opens the payment. */
@RunWith(RobolectricTestRunner.class)
public class TeaHouseListActivityTest extends ShopTest {

    /**
     * Sets the application's position to 30.2741, 120.1551, the same point the location stub
     * reports by default, so store distances are measured from a fixed spot; call it before
     * building the list activity.
     */
    public static void fix() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setLatitude(30.2741);
        app.setLongitude(120.1551);
    }

    /** The goods comments the stand-in holds for this test, as members left them. */
    public static void comments(String... goodsIdScoreText) {
        JsonArray list = new JsonArray();
        // Arguments are read in triples of goods id, score and text, so ("108", "5", "下午茶点心精致")
        // gives one comment; a count not divisible by three reads past the array end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < goodsIdScoreText.length; i += 3) {
            JsonObject c = new JsonObject();
            c.addProperty("goods_id", goodsIdScoreText[i]);
            c.addProperty("geval_scores", goodsIdScoreText[i + 1]);
            c.addProperty("geval_content", goodsIdScoreText[i + 2]);
            // Every comment built here gets the same member name and date; only goods id, score
            // and text vary.
            c.addProperty("geval_frommembername", "茶友小明");
            c.addProperty("geval_addtime", "2026-11-02");
            list.add(c);
        }
        // Gson's add replaces an existing member, so a second call keeps only its own comments,
        // not both sets.
        shop.data.add("goods_comments", list);
    }

    public static String text(android.app.Activity activity, int id) {
        // Searches the whole window's decor view, so any view in the activity's layout can be read
        // by id.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view under root has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listFilterStoreGoodsAndTeaOrder() throws Exception {
        fix();
        login();
        comments("108", "5", "下午茶点心精致");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeaHouseListActivity.class).putExtra("sc_id", "12");
        TeaHouseListActivity list = Robolectric.buildActivity(TeaHouseListActivity.class, start).setup().get();
        ListView stores = (ListView) list.findViewById(R.id.listview);
        // The list fills asynchronously, so the wait checks both that an adapter is set and that
        // it holds the three stores.
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 3);
        assertEquals("湖滨茶舍", text(stores.getChildAt(0), R.id.tv_storename));
        assertEquals("运河茶楼", text(stores.getChildAt(2), R.id.tv_storename));

        list.findViewById(R.id.checkbox_scope).performClick();
        // Lets the click's popup be shown before getLatestPopupWindow reads it.
        ShadowLooper.idleMainLooper();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView ranks = (ListView) pop.getContentView().findViewById(R.id.listview);
        // Position 3 of the scope list is the entry whose label becomes "3km" on the checkbox, as
        // the next assertion checks.
        ranks.performItemClick(null, 3, 3);
        assertEquals("3km", ((TextView) list.findViewById(R.id.checkbox_scope)).getText().toString());
        waitFor(() -> stores.getAdapter().getCount() == 1);
        // Lets the list lay out its new row, so getChildAt(0) is the single remaining store and
        // not a stale view.
        ShadowLooper.idleMainLooper();
        stores.getChildAt(0).findViewById(R.id.relay_store).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        Intent toStore = shadowOf(list).getNextStartedActivity();
        assertEquals(TeaHouseActivity.class.getName(), toStore.getComponent().getClassName());

        TeaHouseActivity store = Robolectric.buildActivity(TeaHouseActivity.class, toStore).setup().get();
        waitFor(() -> "湖滨茶舍".equals(text(store, R.id.tv_storename)));
        assertEquals("2", text(store, R.id.tv_pictureNum));
        ListView goods = (ListView) store.findViewById(R.id.listview);
        assertEquals(3, goods.getAdapter().getCount());
        store.findViewById(R.id.img_location).performClick();
        Intent toMap = shadowOf(store).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), toMap.getComponent().getClassName());
        // The map intent carries the store's latitude as the string "30.2590", not as a double.
        assertEquals("30.2590", toMap.getStringExtra("lant_id"));
        ShadowLooper.idleMainLooper();
        // Position 2 of the store's goods list is goods 108, whose comment was added at the start
        // of the test.
        goods.performItemClick(null, 2, 2);
        Intent toGoods = shadowOf(store).getNextStartedActivity();
        assertEquals("108", toGoods.getStringExtra("goods_id"));

        TeaHouseGoodsDeatilActivity detail = Robolectric.buildActivity(TeaHouseGoodsDeatilActivity.class, toGoods).setup().get();
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        // Waits until the detail has loaded both its name and the one comment row for goods 108.
        waitFor(() -> "红茶下午茶套餐".equals(text(detail, R.id.name)) && comments.getChildCount() == 1);
        assertEquals("下午茶点心精致", text(comments.getChildAt(0), R.id.tv_conment));
        detail.findViewById(R.id.btn_order).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.rlay_product_dialog_ok).performClick();
        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitTeaOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        SubmitTeaOrderActivity order = Robolectric.buildActivity(SubmitTeaOrderActivity.class, toOrder).setup().get();
        // The order screen's price is formatted with a ￥ sign and two decimals, while the payment
        // bean below holds "68.00" without the sign.
        waitFor(() -> "￥68.00".equals(text(order, R.id.tv_price)));
        JsonArray vrorders = shop.data.getAsJsonArray("vrorders");
        // The newest order is the last entry of the "vrorders" array in shop.data.
        JsonObject vr = vrorders.get(vrorders.size() - 1).getAsJsonObject();
        assertEquals("108", vr.get("goods_id").getAsString());
        assertEquals("10", vr.get("order_state").getAsString());
        assertEquals("1", vr.get("member_id").getAsString());
        assertEquals(1, vr.getAsJsonArray("code").size());
        order.findViewById(R.id.raly_virtual_dingdan_go_zhifu).performClick();
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toPay.getComponent().getClassName());
        PayBean pay = (PayBean) toPay.getSerializableExtra("payinfo");
        // Payment is tied to the order by its order_sn, read back from the stored order rather
        // than from the screen.
        assertEquals(vr.get("order_sn").getAsString(), pay.getZhifu_order());
        assertEquals("68.00", pay.getZhifu_price());
    }
}
