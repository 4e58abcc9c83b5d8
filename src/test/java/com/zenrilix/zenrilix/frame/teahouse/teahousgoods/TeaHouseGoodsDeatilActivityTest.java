/*
 * Checks the goods detail page for two goods: one with comments, covering its score, the
 * all-comments link and the map link, and one with none, which is ordered through the buy dialog.
 * open builds the page from a goods_id extra and waits until it has loaded enough to assert on.
 * Comments are placed in shop.data before the first open, and login happens only before the order,
 * so the comment and map checks run while logged out. The order of goods 101 leads to the physical
 * goods order screen, not the tea order screen used for goods 108.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousgoods;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.frame.goods.goodscomment.GoodsCommentActivity;
import com.zenrilix.zenrilix.frame.order.subphysicalorder.SubmitGoodsOrderActivity;
import com.zenrilix.zenrilix.frame.teahouse.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivityTest.comments;
import static com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The goods page's score and comments, its links to all comments and the map, and the order of a physical goods item. */
@RunWith(RobolectricTestRunner.class)
public class TeaHouseGoodsDeatilActivityTest extends ShopTest {

    private static TeaHouseGoodsDeatilActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeaHouseGoodsDeatilActivity.class).putExtra("goods_id", id);
        TeaHouseGoodsDeatilActivity detail = Robolectric.buildActivity(TeaHouseGoodsDeatilActivity.class, intent).setup().get();
        // The last clause accepts either the no-comment text being visible or the list having an
        // adapter, so one wait serves goods with and without comments.
        waitFor(() -> !text(detail, R.id.name).isEmpty() && !text(detail, R.id.tv_commonnum).isEmpty()
                && (detail.findViewById(R.id.tv_nocomment).getVisibility() == View.VISIBLE || ((ListView) detail.findViewById(R.id.listview)).getAdapter() != null));
        return detail;
    }

    @Test
    public void commentsMapAndPhysicalOrder() throws Exception {
        // Two comments for goods 107 with scores 5 and 4; their mean (5 + 4) / 2 = 4.5 is shown as
        // "4.5", and the count as "2人评论".
        comments("107", "5", "环境清幽，茶很好", "107", "4", "位置好找，服务周到");
        TeaHouseGoodsDeatilActivity tea = open("107");
        assertEquals("4.5", text(tea, R.id.tv_star));
        assertEquals("2人评论", text(tea, R.id.tv_commonnum));
        ListView comments = (ListView) tea.findViewById(R.id.listview);
        waitFor(() -> comments.getChildCount() == 2);
        // Row 1 holds the second comment given, so rows keep the order the comments were added.
        assertEquals("位置好找，服务周到", text(comments.getChildAt(1), R.id.tv_conment));
        tea.findViewById(R.id.tv_allcomment).performClick();
        Intent all = shadowOf(tea).getNextStartedActivity();
        assertEquals(GoodsCommentActivity.class.getName(), all.getComponent().getClassName());
        // The all-comments page receives both comments as one serialized GoodsComment rather than
        // reloading them.
        assertEquals(2, ((GoodsComment) all.getSerializableExtra("comments")).getDatas().size());
        // Idles before the next click so the earlier start has settled and getNextStartedActivity
        // returns the map intent.
        ShadowLooper.idleMainLooper();
        tea.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(tea).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("30.2452", map.getStringExtra("lant_id"));

        login();
        TeaHouseGoodsDeatilActivity goods = open("101");
        // No comments were added for goods 101, so the page shows its no-comment text.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tv_nocomment).getVisibility());
        goods.findViewById(R.id.btn_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_product_dialog_ok).performClick();
        Intent order = shadowOf(goods).getNextStartedActivity();
        assertEquals(SubmitGoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        // For this goods item the order screen gets the id with "|1" appended, not the bare "101".
        assertEquals("101|1", order.getStringExtra("goods_id"));
    }
}
