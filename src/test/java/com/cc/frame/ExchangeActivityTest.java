/*
 * Walks the points exchange flow on the shared fixture: the goods grid, one goods page, an order
 * with its quantity and address, the points charged, the records list, and a cancel that refunds.
 * A second test adds expensive goods, refreshes the grid by invoking its pull listener, and opens
 * an order the member cannot pay. Each test first trims the points goods to two and sets the
 * static address map CCActivity would create. Results are read back from shop.data.
 */
package com.cc.frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrilix.zenrilix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Points goods, one goods, its exchange to an address, and the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest extends OldShopTest {

    /** The older version's own seed had two points goods, a list that shows whole on its first page (16). */
    @Before
    public void twoPointsGoods() {
        // Removes at index 2 until two remain, so the grid count check and the first-cell click
        // see only the first two seeded goods.
        JsonArray goods = shop.data.getAsJsonArray("point_goods");
        while (goods.size() > 2) {
            goods.remove(2);
        }
    }

    @Test
    public void exchangeGoodsToTheAddressThenCancelIt() throws Exception {
        oldLogin();
        CCActivity.map_dingdan_address = new java.util.HashMap<>(); // as CCActivity sets it up
        ExchangeActivity list = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.mGrid_exchange);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(shop.data.getAsJsonArray("point_goods").size(), grid.getAdapter().getCount());
        // Clicking the first cell must open the goods page with that goods' pgoods_id in the id
        // extra.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        JsonObject goods = shop.data.getAsJsonArray("point_goods").get(0).getAsJsonObject();
        assertEquals(goods.get("pgoods_id").getAsString(), open.getStringExtra("id"));

        PresentActivity present = Robolectric.buildActivity(PresentActivity.class, open).setup().get();
        TextView name = (TextView) present.findViewById(R.id.tv_present_text);
        waitFor(() -> name.getText().length() > 0);
        assertEquals(goods.get("pgoods_name").getAsString(), name.getText().toString());
        assertEquals(goods.get("pgoods_points").getAsString() + "分", text(present, R.id.tv_present_price));
        // One plus-click raises the quantity to 2 before exchanging, which the order screen must
        // show as its starting number.
        present.findViewById(R.id.rlay_present_jia).performClick();
        present.findViewById(R.id.rlay_present_exchange).performClick();
        Intent order = shadowOf(present).getNextStartedActivity();
        assertEquals(PresentDingdanActivity.class.getName(), order.getComponent().getClassName());

        ActivityController<PresentDingdanActivity> controller = Robolectric.buildActivity(PresentDingdanActivity.class, order).setup();
        PresentDingdanActivity dingdan = controller.get();
        waitFor(() -> text(dingdan, R.id.tv_present_address_name).length() > 0 && text(dingdan, R.id.tv_present_dingdan_name).length() > 0);
        assertEquals("2", text(dingdan, R.id.tv_present_dingdan_number));
        // Two minus-clicks from 2 stop at 1, because the quantity never drops below one; one
        // plus-click brings it back to 2.
        dingdan.findViewById(R.id.rlay_present_dingdan_jian).performClick();
        dingdan.findViewById(R.id.rlay_present_dingdan_jian).performClick();
        assertEquals("1", text(dingdan, R.id.tv_present_dingdan_number));
        dingdan.findViewById(R.id.rlay_present_dingdan_jia).performClick();
        assertEquals("2", text(dingdan, R.id.tv_present_dingdan_number));
        assertEquals("王芳", text(dingdan, R.id.tv_present_address_name));
        assertEquals("浙江杭州市西湖区龙井路18号", text(dingdan, R.id.tv_present_dingdan_address));

        // another of the member's addresses is picked in the address list
        dingdan.findViewById(R.id.rlay_present_diangdan_address).performClick();
        // The order screen is paused while the address list is on top. Resuming it afterwards must
        // show the address checked there.
        controller.pause();
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, shadowOf(dingdan).getNextStartedActivity()).setup().get();
        ListView addressList = (ListView) addresses.findViewById(R.id.lv_address);
        waitFor(() -> addressList.getAdapter() != null);
        ((CheckBox) addressList.getAdapter().getView(1, null, addressList).findViewById(R.id.cb_address_item)).setChecked(true);
        addresses.findViewById(R.id.rlay_address_title_back).performClick();
        controller.resume();
        assertEquals("四川成都市武侯区武侯祠大街9号", text(dingdan, R.id.tv_present_dingdan_address));
        dingdan.findViewById(R.id.rlay_present_dingdan_ok).performClick();
        // The records screen starts only after the server answers. peekNextStartedActivity waits
        // without consuming the intent, and the next line takes it.
        waitFor(() -> shadowOf(dingdan).peekNextStartedActivity() != null);
        Intent records = shadowOf(dingdan).getNextStartedActivity();
        assertEquals(ExchangeDetailsActivity.class.getName(), records.getComponent().getClassName());
        // The member starts at 300 points and pays for two units. For example, goods priced at 40
        // points leave 300 - 80 = 220.
        int points = 300 - 2 * goods.get("pgoods_points").getAsInt();
        assertEquals(String.valueOf(points), member("2").get("member_points").getAsString());
        JsonArray exchanges = shop.data.getAsJsonArray("point_orders");
        // The newest exchange is the last entry in point_orders. It is kept so the cancel below
        // can be checked on the same object.
        JsonObject made = exchanges.get(exchanges.size() - 1).getAsJsonObject();
        assertEquals("202", made.get("address_id").getAsString());
        assertEquals("2", made.get("point_goodsnum").getAsString());

        ExchangeDetailsActivity details = Robolectric.buildActivity(ExchangeDetailsActivity.class, records).setup().get();
        ListView rows = ((PullToRefreshListView) details.findViewById(R.id.lv_exchange_details)).getRefreshableView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // The pull-to-refresh list wraps its rows in a header and a footer, so the single order is
        // at adapter position 1.
        assertEquals(3, rows.getAdapter().getCount()); // the order between the list's header and footer
        android.view.View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(goods.get("pgoods_name").getAsString(), ((TextView) row.findViewById(R.id.tv_exchange_details_text)).getText().toString());
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_exchange_details_item_dtext)).getText().toString());
        row.findViewById(R.id.rlay_exchange_details_other).performClick();
        // The latest dialog's negative button goes ahead with the cancel. The wait polls the
        // stored order until its state is 2, and the points are then back at 300.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "2".equals(made.get("point_orderstate").getAsString()));
        assertEquals("300", member("2").get("member_points").getAsString());
    }

    @Test
    public void pullDownShowsNewGoodsAndTooFewPointsCloseTheOrder() throws Exception {
        oldLogin();
        CCActivity.map_dingdan_address = new java.util.HashMap<>();
        ExchangeActivity list = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.mGrid_exchange);
        waitFor(() -> grid.getAdapter() != null);
        int before = grid.getAdapter().getCount();
        // Goods costing 1000 points, more than the member's 300, are added only to the fixture, so
        // only a refresh can bring them onto the grid.
        JsonObject dear = new JsonObject();
        dear.addProperty("pgoods_id", "999");
        dear.addProperty("pgoods_name", "紫砂壶");
        dear.addProperty("pgoods_points", "1000");
        dear.addProperty("pgoods_image", "http://img.shop.example/point/999.png");
        shop.data.getAsJsonArray("point_goods").add(dear);
        // Invoking the pull-down callback directly reloads the grid, which must then count one
        // more goods.
        PullToRefreshBase.OnRefreshListener2<?> pull = listener(list.findViewById(R.id.sv));
        pull.onPullDownToRefresh(null);
        waitFor(() -> grid.getAdapter().getCount() == before + 1);
        assertEquals(before + 1, grid.getAdapter().getCount());

        // The order screen reads the goods id and quantity from a Bundle stored under the bundle
        // extra.
        Intent order = new Intent(list, PresentDingdanActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("pgoods_id", "999");
        bundle.putInt("quantity", 1);
        order.putExtra("bundle", bundle);
        PresentDingdanActivity dingdan = Robolectric.buildActivity(PresentDingdanActivity.class, order).setup().get();
        // 1000 points for one unit exceeds the 300 held, so the screen must show the
        // not-enough-points toast and finish without changing the member's points.
        waitFor(dingdan::isFinishing);
        assertEquals("您的要玩币不足，无法兑换", ShadowToast.getTextOfLatestToast());
        assertEquals("300", member("2").get("member_points").getAsString());
    }

    /** The pull listener the screen registered (the library calls it only from touch events). */
    private static PullToRefreshBase.OnRefreshListener2<?> listener(Object view) throws Exception {
        // The private field is read by reflection, so a rename inside the library makes this
        // lookup throw NoSuchFieldException.
        java.lang.reflect.Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        return (PullToRefreshBase.OnRefreshListener2<?>) f.get(view);
    }

    /**
     * Returns the text of the TextView with this id, and fails with a cast error if the id belongs
     * to another view type.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
