/*
 * Tests the points mall against shop.data. The first test logs in, gives member 1 one address and
 * lists the goods on MallStoreActivity. It opens the first goods, raises the quantity and
 * exchanges it, which takes points from the member and adds a point_orders entry. It then cancels
 * that exchange from ExchangeRecordActivity, which returns the points. Each following screen is
 * built from the intent the previous one started, so goods and quantity pass through the intents'
 * extras. The second test pages the goods grid by dragging the pull-to-refresh view past its end
 * until the server has none left.
 */
package com.zenrilix.zenrilix.frame.moneymall.mallstore;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.moneymall.PresentListPointprodList;
import com.zenrilix.zenrilix.frame.moneymall.exchangegoods.ExchangeMallGoodsActivity;
import com.zenrilix.zenrilix.frame.moneymall.exchangerecord.ExchangeRecordActivity;
import com.zenrilix.zenrilix.frame.moneymall.mallgoodsdetail.MallGoodsDedtailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall lists its goods, one is exchanged for points to the member's address, and the record is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MallStoreActivityTest extends ShopTest {

    /** Gives member 1 this one address on the stand-in (addresses are the buying area's state, seeded with others). */
    public static void giveAddress() {
        // Walks backwards so that removing an entry does not shift entries not yet visited. It
        // then adds one default address with id 91, which the new exchange order must reference.
        JsonArray addresses = shop.data.getAsJsonArray("addresses");
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if ("1".equals(addresses.get(i).getAsJsonObject().get("member_id").getAsString())) {
                addresses.remove(i);
            }
        }
        addresses.add(JsonParser.parseString("{\"address_id\":\"91\",\"member_id\":\"1\",\"true_name\":\"王茶\","
                + "\"mob_phone\":\"13800138000\",\"area_id\":\"3\",\"city_id\":\"2\",\"area_info\":\"浙江 杭州 西湖区\",\"address\":\"龙井路1号\",\"is_default\":\"1\"}"));
    }

    /**
     * The first member in the data; the test reads member_points from it as the member that
     * login() signs in.
     */
    static JsonObject member() {
        return shop.data.getAsJsonArray("members").get(0).getAsJsonObject();
    }

    @Test
    public void exchangesGoodsForPointsAndCancelsTheExchange() throws Exception {
        login();
        giveAddress();
        MallStoreActivity mall = Robolectric.buildActivity(MallStoreActivity.class).setup().get();
        GridView grid = (GridView) mall.findViewById(R.id.mGrid_exchange);
        waitFor(() -> grid.getAdapter() != null);
        // The first page holds 16 goods. performItemClick at position 0 needs no view, and the
        // detail intent must carry goods_id "201".
        assertEquals(16, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(mall).getNextStartedActivity();
        assertEquals("201", detail.getStringExtra("goods_id"));

        MallGoodsDedtailActivity goods = Robolectric.buildActivity(MallGoodsDedtailActivity.class, detail).setup().get();
        TextView price = (TextView) goods.findViewById(R.id.tv_present_price);
        waitFor(() -> price.getText().length() > 0);
        assertEquals("紫砂壶", ((TextView) goods.findViewById(R.id.tv_present_text)).getText().toString());
        assertEquals("100个", price.getText().toString());
        // One tap on plus raises the quantity from 1 to 2, which the exchange screen then shows.
        goods.findViewById(R.id.rlay_present_jia).performClick();
        goods.findViewById(R.id.rlay_present_exchange).performClick();
        Intent exchange = shadowOf(goods).getNextStartedActivity();
        assertEquals(ExchangeMallGoodsActivity.class.getName(), exchange.getComponent().getClassName());

        ExchangeMallGoodsActivity buy = Robolectric.buildActivity(ExchangeMallGoodsActivity.class, exchange).setup().get();
        TextView name = (TextView) buy.findViewById(R.id.tv_present_address_name);
        TextView goodsName = (TextView) buy.findViewById(R.id.tv_present_dingdan_name);
        waitFor(() -> name.getText().length() > 0 && goodsName.getText().length() > 0);
        assertEquals("王茶", name.getText().toString());
        assertEquals("紫砂壶", goodsName.getText().toString());
        assertEquals("2", ((TextView) buy.findViewById(R.id.tv_present_dingdan_number)).getText().toString());
        buy.findViewById(R.id.rlay_present_dingdan_ok).performClick();
        // Success is signalled by a dialog with btn_ok, so the test waits for that dialog before
        // reading the server.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Points go from 500 to 300: 2 items at 100 each make the order's point_allpoint of 200.
        assertEquals("300", member().get("member_points").getAsString());
        JsonArray orders = shop.data.getAsJsonArray("point_orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("2", order.get("point_goodsnum").getAsString());
        assertEquals("200", order.get("point_allpoint").getAsString());
        assertEquals("91", order.get("address_id").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(buy.isFinishing());

        ExchangeRecordActivity record = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        ListView list = (ListView) record.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // The record list has a header, so its rows come from the wrapped adapter. Row 0 is the
        // new exchange, still awaiting shipment and offering cancel.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("待发货", ((TextView) row.findViewById(R.id.tv_exchange_details_item_dtext)).getText().toString());
        assertEquals("取消兑换", ((TextView) row.findViewById(R.id.tv_exchange_details_other)).getText().toString());
        row.findViewById(R.id.rlay_exchange_details_other).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "2".equals(order.get("point_orderstate").getAsString()));
        assertEquals("500", member().get("member_points").getAsString());
    }

    /** Scrolls to the end of the goods and drags further up, as the user asks for the next page. */
    static void pullUp(PullToRefreshScrollView sv) {
        ScrollView inner = sv.getRefreshableView();
        // Scrolling to the bottom of the content first makes the drag pull from the end (load
        // more) rather than from the top.
        inner.scrollTo(0, inner.getChildAt(0).getHeight());
        // DOWN at y 400, moves to 380, 370 and -400, then UP at -400: an 800-pixel upward drag,
        // with every event at x 100.
        for (float y : new float[]{400, 380, 370, -400}) {
            long t = SystemClock.uptimeMillis();
            sv.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 400 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        long t = SystemClock.uptimeMillis();
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -400, 0));
    }

    @Test
    public void pagesTheGoodsUntilNoneAreLeft() throws Exception {
        MallStoreActivity mall = Robolectric.buildActivity(MallStoreActivity.class).setup().get();
        GridView grid = (GridView) mall.findViewById(R.id.mGrid_exchange);
        waitFor(() -> grid.getAdapter() != null);
        PullToRefreshScrollView sv = (PullToRefreshScrollView) mall.findViewById(R.id.sv);
        pullUp(sv);
        // One pull adds 2 goods, 16 to 18, with the last one at index 17.
        waitFor(() -> grid.getAdapter().getCount() == 18);
        assertEquals("龙井礼盒", ((PresentListPointprodList) grid.getAdapter().getItem(17)).getPgoods_name());
        // The second pull waits until the first refresh has ended, so it starts a new load.
        waitFor(() -> !sv.isRefreshing());
        pullUp(sv);
        // When no goods are left, the pull only shows a toast and the grid keeps its 18 items.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多商品", ShadowToast.getTextOfLatestToast());
        assertEquals(18, grid.getAdapter().getCount());
    }
}
