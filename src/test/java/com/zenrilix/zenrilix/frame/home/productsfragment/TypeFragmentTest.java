/*
 * Opens the category tab on a home screen with no login and checks the three views it fills from
 * the shop data: the left classes, the right classes of the chosen left one, and the banner grid.
 * The right grid, the banner and the search box each start ProductListActivity with a gc_id, which
 * the helper checks.
 */
package com.zenrilix.zenrilix.frame.home.productsfragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.goods.GoodsType;
import com.zenrilix.zenrilix.frame.goods.productlist.ProductListActivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The category tab shows the left classes, the right classes of the chosen one and the banner; each opens the list. */
@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest extends ShopTest {

    @Test
    public void classesAndBannerOpenTheProductList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.radioButton_2).performClick();
        ListView left = (ListView) home.findViewById(R.id.listview_second);
        GridView right = (GridView) home.findViewById(R.id.gridView_third);
        GridView banner = (GridView) home.findViewById(R.id.gridView_banner);
        // The right grid and banner fill after their requests, so both are awaited; the left list
        // then holds 3 classes, and the first left class gives 2 right classes headed by 龙井, with
        // 2 banner items.
        waitFor(() -> right.getAdapter() != null && right.getAdapter().getCount() > 0 && banner.getAdapter() != null);
        assertEquals(3, left.getAdapter().getCount());
        assertEquals("龙井", ((GoodsType) right.getAdapter().getItem(0)).getGc_name());
        assertEquals(2, right.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_banner).getVisibility());
        assertEquals(2, banner.getAdapter().getCount());

        // Choosing left position 1 reloads the right grid with its single class.
        left.performItemClick(null, 1, 0);
        waitFor(() -> right.getAdapter().getCount() == 1);
        assertEquals("祁门红茶", ((GoodsType) right.getAdapter().getItem(0)).getGc_name());
        right.performItemClick(null, 0, 0);
        // The right class opens the list with gc_id 21, banner item 1 with 2, and the search box
        // with an empty gc_id.
        assertOpensList(home, "21");
        banner.performItemClick(null, 1, 0);
        assertOpensList(home, "2");
        home.findViewById(R.id.et_search).performClick();
        assertOpensList(home, "");
    }

    /**
     * Consumes the next started intent and checks both the screen and its gc_id extra.
     */
    private static void assertOpensList(HomeActivity home, String gcId) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gcId, next.getStringExtra("gc_id"));
    }
}
