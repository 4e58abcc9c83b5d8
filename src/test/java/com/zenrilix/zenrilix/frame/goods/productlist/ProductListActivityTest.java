/*
 * Drives the goods list for a class id, and the search mode used when the class id is empty. The
 * class test adds five copies of a seeded goods record so that class "2" lists seven goods. It
 * expects a first page of six, a pull-up that adds the seventh, and a second pull-up that only
 * shows a toast. The search tests pick a hot word into the search box and expect three matches,
 * then type a keyword with no matches to get the empty state. count() reads the grid adapter's
 * size and counts a missing adapter as zero.
 */
package com.zenrilix.zenrilix.frame.goods.productlist;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.goods.MyProductGoodsList;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The goods of a class page by page, and the search by hot word or keyword. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends ShopTest {

    @Test
    public void classGoodsPageOnPullUpAndHotWordSearches() throws Exception {
        // deepCopy keeps each added record independent of goods[3]; "90" + i gives the distinct
        // ids "900" to "904".
        for (int i = 0; i < 5; i++) {
            JsonObject g = shop.data.getAsJsonArray("goods").get(3).getAsJsonObject().deepCopy();
            g.addProperty("goods_id", "90" + i);
            shop.data.getAsJsonArray("goods").add(g);
        }
        Intent intent = new Intent().putExtra("gc_id", "2");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        PullToRefreshGridView grid = (PullToRefreshGridView) list.findViewById(R.id.gridView_all_product);
        waitFor(() -> count(grid) > 0);
        // Seven goods come back as a first page of six, and the loading view is hidden once data
        // is shown.
        assertEquals(6, count(grid));
        assertEquals(View.GONE, list.findViewById(R.id.loadingview).getVisibility());
        // The library's pull listener is read from its private field and called directly instead
        // of simulating a drag gesture.
        PullToRefreshBase.OnRefreshListener2 pull = ReflectionHelpers.getField(grid, "mOnRefreshListener2");
        pull.onPullUpToRefresh(grid);
        waitFor(() -> count(grid) > 6);
        assertEquals(7, count(grid));
        // A further pull-up finds nothing more, so the count stays at 7 and only the toast
        // appears.
        pull.onPullUpToRefresh(grid);
        waitFor(() -> "没有更多商品啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, count(grid));
        // Position 0 in this class's list is goods 104, whose id is passed to the detail screen.
        grid.getRefreshableView().performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("goods_id"));

        // An empty gc_id puts the screen in search mode, which loads hot words as children of the
        // radio group and shows the hot-search area.
        ProductListActivity search = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("gc_id", "")).setup().get();
        ViewGroup words = (ViewGroup) search.findViewById(R.id.radiogroup);
        waitFor(() -> words.getChildCount() > 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_hotsearch).getVisibility());
        assertEquals(3, words.getChildCount());
        // Clicking the first hot word copies it into the search box and searches, returning three
        // goods with the seeded "明前龙井" first.
        words.getChildAt(0).performClick();
        assertEquals("龙井", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        PullToRefreshGridView found = (PullToRefreshGridView) search.findViewById(R.id.gridView_all_product);
        waitFor(() -> count(found) > 0);
        assertEquals(3, count(found));
        assertEquals("明前龙井", ((MyProductGoodsList) found.getRefreshableView().getAdapter().getItem(0)).getGoods_name());
    }

    @Test
    public void aSearchWithoutGoodsShowsTheEmptyState() throws Exception {
        ProductListActivity search = Robolectric.buildActivity(ProductListActivity.class, new Intent().putExtra("gc_id", "")).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("咖啡");
        // Typing alone starts the search, shown by a goods_list POST in the log; also waiting for
        // the empty image ensures the reply has been handled.
        waitFor(() -> shop.log.stream().anyMatch(l -> l.startsWith("POST goods/goods_list")) && search.findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        PullToRefreshGridView found = (PullToRefreshGridView) search.findViewById(R.id.gridView_all_product);
        assertEquals(0, count(found));
        // With no results, the loading view stays visible to hold the empty image while its
        // progress indicator is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.loadingview).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.img_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.progress).getVisibility());
    }

    private static int count(PullToRefreshGridView grid) {
        ListAdapter adapter = ((GridView) grid.getRefreshableView()).getAdapter();
        // The adapter can be null before the first reply, which counts as zero.
        return adapter == null ? 0 : adapter.getCount();
    }
}
