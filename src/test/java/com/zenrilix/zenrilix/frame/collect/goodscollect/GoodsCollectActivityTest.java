/*
 * Checks the member's collections after logging in. The goods screen's mall tab label gains a
 * count in parentheses once the server answers. Opening that tab lists the goods, and tapping the
 * first one starts ProductDetailActivity with its goods_id. The store list is then read and its
 * first store deleted, which must also remove that favorite from the server's data.
 */
package com.zenrilix.zenrilix.frame.collect.goodscollect;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.collect.storecollect.StoreCollectActivity;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The member's collected goods (reserved and mall tabs) and stores; removing a store. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCollectActivityTest extends ShopTest {

    @Test
    public void collectedGoodsAndStoresListAndRemove() throws Exception {
        login();
        GoodsCollectActivity goods = Robolectric.buildActivity(GoodsCollectActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) goods.findViewById(R.id.radiogroup);
        RadioButton mall = (RadioButton) tabs.getChildAt(1);
        // The label ends with ")" only after the count arrives, so this waits for the answer
        // before checking it.
        waitFor(() -> mall.getText().toString().endsWith(")"));
        assertEquals("商城商品(1)", mall.getText().toString());
        mall.performClick();
        // Switching tabs runs through posted fragment work, which has to run before the tab's list
        // view exists.
        ShadowLooper.idleMainLooper();
        // Fragment index 1 is the one behind the mall tab, the second button of the group.
        ListView list = (ListView) goods.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview_order);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("洞庭碧螺春", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());
        // The row view may be null here; the app's click handler uses only the position, 0, to
        // pick the goods.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(goods).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("goods_id"));

        StoreCollectActivity stores = Robolectric.buildActivity(StoreCollectActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) stores.findViewById(R.id.recyclerview);
        // Both counts must be 2: the adapter has its data only after the server answers, and
        // getChildAt below works only once rows are laid out.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("湖滨茶舍", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_storename)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        JsonArray favs = shop.data.getAsJsonObject("favorites").getAsJsonArray("1");
        assertEquals(3, favs.size());
        // The three favorites left for member "1" must not include fav_id 2, the store just
        // deleted.
        assertFalse(favs.toString().contains("\"fav_id\":\"2\""));
    }
}
