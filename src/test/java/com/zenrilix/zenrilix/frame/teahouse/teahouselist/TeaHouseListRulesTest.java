/*
 * Steps one list activity through its filter popups, a pull-up page load and the keyword box, and
 * checks which stores stay listed after each step. choose opens a filter checkbox's popup and
 * clicks one entry by position; names reads the visible rows' store names. Filters add up: the
 * rank and price choices both apply before the keyword narrows the list further. The activity is
 * started without login and without an sc_id extra.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahouselist;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list's filters, sort, keyword and paging as the stand-in applies them. */
@RunWith(RobolectricTestRunner.class)
public class TeaHouseListRulesTest extends ShopTest {

    /**
     * Idles the main looper after the click so the popup exists before getLatestPopupWindow reads
     * it; position doubles as the item id.
     */
    private static void choose(TeaHouseListActivity list, int box, int position) {
        list.findViewById(box).performClick();
        ShadowLooper.idleMainLooper();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview)).performItemClick(null, position, position);
    }

    private static String names(ListView stores) {
        // Idling first lets the list lay out rows for the latest adapter data, so child views
        // match what the assertions expect.
        ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < stores.getChildCount(); i++) {
            out.append(text(stores.getChildAt(i), R.id.tv_storename)).append(' ');
        }
        // Joins names with single spaces, e.g. "运河茶楼 西湖茶馆"; with no rows the result is the empty
        // string.
        return out.toString().trim();
    }

    @Test
    public void filtersSortKeywordAndPaging() throws Exception {
        TeaHouseListActivityTest.fix();
        TeaHouseListActivity list = Robolectric.buildActivity(TeaHouseListActivity.class).setup().get();
        ListView stores = (ListView) list.findViewById(R.id.listview);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 3);
        assertEquals("12人评价", text(stores.getChildAt(1), R.id.tv_comment));

        choose(list, R.id.checkbox_price, 1);
        // Price entry 1 alone leaves no store, and the next two checks show both the loading view
        // and the empty image visible in that case.
        waitFor(() -> stores.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.loadingview).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.img_empty).getVisibility());

        choose(list, R.id.checkbox_rank, 5);
        choose(list, R.id.checkbox_price, 4);
        // Rank entry 5 combined with price entry 4 leaves two stores, listed in the order the
        // following assertion expects.
        waitFor(() -> stores.getAdapter().getCount() == 2);
        assertEquals("运河茶楼 西湖茶馆", names(stores));
        assertEquals(View.GONE, list.findViewById(R.id.loadingview).getVisibility());

        PullToRefreshScrollView pull = (PullToRefreshScrollView) list.findViewById(R.id.pullToRefreshScrollView);
        // Reads PullToRefreshBase's private listener field by reflection and calls it directly,
        // which runs the same page load a pull-up gesture would.
        PullToRefreshBase.OnRefreshListener2<ScrollView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullUpToRefresh(pull);
        waitFor(() -> "没有更多商品啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有更多商品啦", ShadowToast.getTextOfLatestToast());
        // A page with nothing more shows the toast and keeps the two stores already listed.
        assertEquals(2, stores.getAdapter().getCount());

        ((EditText) list.findViewById(R.id.et_search)).setText("运河");
        // Only setting the text is needed; no button is clicked, so the list reacts to the text
        // change and "运河" leaves one store.
        waitFor(() -> stores.getAdapter().getCount() == 1);
        assertEquals("运河茶楼", names(stores));
    }
}
