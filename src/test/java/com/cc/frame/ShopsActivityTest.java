/*
 * Covers the goods-by-kind grid, a tea house's seat goods page and the tea house list. Each test
 * sets the static fields the calling screen would leave, builds the activity, waits for the loaded
 * data, then clicks through and checks the next started intent and the statics that the click
 * sets. calls() counts logged requests to the shop data, so the tea house list tests can wait for
 * a known number of load requests before asserting.
 */
package com.cc.frame;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrilix.myclass.FirstDatas;
import com.zenrilix.myclass.FirstGoodsList;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopsActivityTest extends ShopTest {

    @Test
    public void goodsOfAKindOpenTheGoods() throws Exception {
        // as AllKindsNameAdapter leaves it when a sub-category is picked
        CCActivity.kinds_id = "21";
        CCActivity.state_all_product = 2;
        TeaShopsActivity a = Robolectric.buildActivity(TeaShopsActivity.class).setup().get();
        // The pull-to-refresh wrapper holds the real GridView; the adapter and the clicks go
        // through it.
        GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.gridView_all_product)).getRefreshableView();
        waitFor(() -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        // Names come from the static list behind the grid, indexed up to the adapter's count, so
        // both must agree in order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(TeaShopsActivity.list_all_product.get(i).getGoods_name());
        }
        assertEquals("[祁门红茶, 红茶下午茶套餐]", names.toString());
        // Clicking the first cell opens that goods and copies its id, 104, into details_id.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(ProductActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("104", CCActivity.details_id);

        // the drawer of kinds opens once they are in; picking 绿茶 > 龙井 reloads the goods of that kind
        ListView kinds = (ListView) a.findViewById(R.id.left_drawer);
        // The kinds load apart from the goods, so the drawer's adapter is waited for on its own.
        waitFor(() -> kinds.getAdapter() != null);
        View green = kinds.getAdapter().getView(0, null, kinds);
        assertEquals("绿茶", ((TextView) green.findViewById(R.id.tv_kinds_name)).getText().toString());
        GridView subs = (GridView) green.findViewById(R.id.mygrid_kinds);
        // The sub-kind grid's items are plain strings, so getItem compares directly with the name.
        assertEquals("龙井", subs.getAdapter().getItem(0));
        // the host draws no frames, so the drawer's slide never ends by itself: the test ends each slide at once
        TeaShopsActivity.drawer_layout.openDrawer(Gravity.RIGHT, false);
        // Picking the sub-kind while the drawer is open sets kinds_id to "11" and reloads; the
        // drawer is then closed at once.
        subs.performItemClick(subs.getAdapter().getView(0, null, subs), 0, 0);
        TeaShopsActivity.drawer_layout.closeDrawer(Gravity.RIGHT, false);
        // Waits for the reloaded list to start with goods 101, not just to be non-empty, since the
        // old list of kind 21 is non-empty too.
        waitFor(() -> TeaShopsActivity.list_all_product.size() > 0 && "101".equals(TeaShopsActivity.list_all_product.get(0).getGoods_id()));
        assertEquals("11", CCActivity.kinds_id);
        // Kind 11 has four goods in the data.
        assertEquals(4, TeaShopsActivity.list_all_product.size());
    }

    @Test
    public void teaHouseSeatShowsAndBooks() throws Exception {
        ProductActivityTest.oldLogin();
        // A review of goods 107 is added; the page shows its author and text, and the full review
        // list is expected to hold only this one.
        JsonObject c = new JsonObject();
        c.addProperty("goods_id", "107");
        c.addProperty("geval_frommembername", "茶友小明");
        c.addProperty("member_avatar", "http://img.shop.example/member/1.png");
        c.addProperty("geval_scores", "5");
        c.addProperty("geval_content", "环境很好");
        c.addProperty("geval_addtime", "2026-11-01");
        ProductDingdanActivityTest.list("goods_comments").add(c);
        // as MyFirstAdapter leaves it when a store's goods is picked in TeaHouseActivity
        CCActivity.details_id = "107";
        CCActivity.store_phone = "0571-88880001";
        TeaHouseActivity.first_details_store_name = "西湖茶馆";
        TeaHouseActivity.first_details_addrres = "杭州市西湖区龙井路1号";
        // These coordinates pass through to the map screen, and the latitude comes back as the
        // string "30.2452".
        TeaHouseActivity.store_latitude = 30.2452;
        TeaHouseActivity.store_longitude = 120.128;
        ShopsActivity a = Robolectric.buildActivity(ShopsActivity.class).setup().get();
        TextView store = (TextView) a.findViewById(R.id.tv_details_teahouse_name);
        TextView user = (TextView) a.findViewById(R.id.tv_details_user_name);
        // The page counts as loaded only when both the store name and the first review's author
        // show.
        waitFor(() -> "西湖茶馆".equals(store.getText().toString()) && user.getText().length() > 0);
        // Only the district part of the stored address is expected in the location line.
        assertEquals("西湖区", ((TextView) a.findViewById(R.id.tv_details_teahouse_location)).getText().toString());
        assertEquals("茶友小明", user.getText().toString());
        assertEquals("环境很好", ((TextView) a.findViewById(R.id.tv_details_list_introduce)).getText().toString());

        a.findViewById(R.id.rlay_shangjia_details_location).performClick();
        // The map intent carries the latitude under "lant_id" and the store name under "store".
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.2452", map.getStringExtra("lant_id"));
        assertEquals("西湖茶馆", map.getStringExtra("store"));

        a.findViewById(R.id.rlay_details_more_pinglun).performClick();
        assertEquals(CommonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Built without an intent, so it loads the reviews of the current details goods from the
        // statics.
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class).setup().get();
        ListView comments = (ListView) common.findViewById(R.id.lv_product_pingjia);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals(1, comments.getAdapter().getCount());

        a.findViewById(R.id.image_details_first_picture).performClick();
        assertEquals(PictrueActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        PictrueActivity pictures = Robolectric.buildActivity(PictrueActivity.class).setup().get();
        // The picture pager holds one page for this goods.
        assertEquals(1, ((ViewPager) pictures.findViewById(R.id.viewPager_details)).getAdapter().getCount());

        a.findViewById(R.id.rlay_details_down).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The booking dialog's settle button leads to the seat-order screen.
        d.findViewById(R.id.rlay_deyails_dialog_jiesuan).performClick();
        assertEquals(ParlorDingdanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static int calls(String key) {
        int n = 0;
        // The log is copied before the loop, so lines added by requests still in flight cannot
        // change the list mid-iteration.
        for (String line : new ArrayList<>(shop.log)) {
            // Requiring a space on both sides counts only lines where the key stands as a whole
            // word, so a longer path that starts with "goods/index_goods" does not match.
            n += line.contains(" " + key + " ") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void teaHousesOfACityFilteredByPriceAndSearchedByName() throws Exception {
        // as CCFirst (sc_id) and CityAdapter (a picked city) leave it
        CCActivity.sc_id = "12";
        CCActivity.state_city = 2;
        CCActivity.area_id = "175";
        CCActivity.teahouse_city_name = "杭州市";
        // Counting from the current log total makes the wait independent of requests that earlier
        // tests made.
        int asked = calls("goods/index_goods");
        TeaHouseActivity a = Robolectric.buildActivity(TeaHouseActivity.class).setup().get();
        ListView stores = ((PullToRefreshListView) a.findViewById(R.id.myList_first)).getRefreshableView();
        // onCreate and onResume both load (state_city is set): wait for both rounds' goods of the 3 stores
        waitFor(() -> calls("goods/index_goods") == asked + 6 && TeaHouseActivity.list_first_1 != null
                && TeaHouseActivity.list_first_1.size() == 3);
        // The count reaching its target means the requests went out, not that the last answer is
        // shown; 25 rounds of a 20 ms sleep and a looper idle, about half a second, let it reach
        // the screen.
        for (int i = 0; i < 25; i++) {   // and the last answer handled
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("杭州市", ((TextView) a.findViewById(R.id.tv_city_name)).getText().toString());
        // The list has header views, so the first store's row sits at getHeaderViewsCount(), not
        // at 0.
        View first = stores.getAdapter().getView(stores.getHeaderViewsCount(), null, stores);
        assertEquals("西湖茶馆", ((TextView) first.findViewById(R.id.tv_first_list_location)).getText().toString());
        // Before filtering, the first store's row lists two goods.
        assertEquals(2, ((ListView) first.findViewById(R.id.lv_first_price_list)).getAdapter().getCount());

        // price drop-down: 50-100元 keeps the seat (58.00) of the first store
        ((CheckBox) a.findViewById(R.id.cb_first_price)).setChecked(true);
        // Checking the price box opens a drop-down of five ranges; index 2 is "50-100元".
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_pop_list).getVisibility());
        ListView prices = (ListView) a.findViewById(R.id.lv_fist_fragment);
        assertEquals(5, prices.getAdapter().getCount());
        // Picking it renames the box to the range and refilters each store's goods to that range.
        prices.performItemClick(prices.getAdapter().getView(2, null, prices), 2, 2);
        assertEquals("50-100元", ((CheckBox) a.findViewById(R.id.cb_first_price)).getText().toString());
        // The row is built again, because the filter changes what the adapter returns.
        first = stores.getAdapter().getView(stores.getHeaderViewsCount(), null, stores);
        ListView goods = (ListView) first.findViewById(R.id.lv_first_price_list);
        assertEquals(1, goods.getAdapter().getCount());
        // The goods that remains opens ShopsActivity and records its id and store name in the
        // statics that teaHouseSeatShowsAndBooks sets by hand.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        assertEquals(ShopsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("107", CCActivity.details_id);
        assertEquals("西湖茶馆", TeaHouseActivity.first_details_store_name);

        // searching the third store by name: its row shows its own goods
        FirstDatas third = (FirstDatas) stores.getAdapter().getItem(stores.getHeaderViewsCount() + 2);
        // The third store is the item two places past the headers, and entry 2 of map_first is
        // taken as its goods; its first id is read before searching.
        String thirdsGoods = TeaHouseActivity.map_first.get(2).get(0).getGoods_id();
        ((EditText) a.findViewById(R.id.et_first_title_search)).setText(third.getStore_name());
        a.findViewById(R.id.imageButton_first_seartch).performClick();
        // After the search the matching store is the first row, and its goods list must be its
        // own, not that of the store that was first before.
        first = stores.getAdapter().getView(stores.getHeaderViewsCount(), null, stores);
        assertEquals(third.getStore_name(), ((TextView) first.findViewById(R.id.tv_first_list_location)).getText().toString());
        goods = (ListView) first.findViewById(R.id.lv_first_price_list);
        assertEquals(thirdsGoods, ((FirstGoodsList) goods.getAdapter().getItem(0)).getGoods_id());
    }

    @Test
    public void teaHousesOfTheFixsCity() throws Exception {
        // no city picked: the screen names the fix's city and lists its stores
        CCActivity.sc_id = "12";
        CCActivity.state_city = 0;
        CCActivity.area_id = null;
        CCActivity.teahouse_city_name = null;
        StartActivity.latitude = 30.2741;   // as StartActivity keeps the stand-in's fix
        StartActivity.longitude = 120.1551;
        // A single round of three requests is expected here, one per store, against two rounds
        // when a city is picked.
        int asked = calls("goods/index_goods");
        TeaHouseActivity a = Robolectric.buildActivity(TeaHouseActivity.class).setup().get();
        TextView city = (TextView) a.findViewById(R.id.tv_city_name);
        waitFor(() -> calls("goods/index_goods") == asked + 3 && "杭州市".equals(city.getText().toString()));
        assertEquals("杭州市", city.getText().toString());
        // Resolving the city from the coordinates also fills area_id with the same value the
        // picked-city test sets.
        assertEquals("175", CCActivity.area_id);
        // The store list is waited on separately, since the requests can go out before their
        // answers are handled.
        waitFor(() -> TeaHouseActivity.list_first_1 != null && TeaHouseActivity.list_first_1.size() == 3);
        assertEquals(3, TeaHouseActivity.list_first_1.size());
    }
}
