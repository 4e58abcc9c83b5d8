/*
 * Submits a goods comment for order 1006 and checks it in shop.data and on the goods page. open
 * builds the intent the order list sends, with superposition 5 and the goods at index i; goods
 * finds that goods in the shop's orders. A score of 4 plus a text must finish the screen with the
 * success toast, result code 103 and superposition 5. It must also set the goods' is_comment to 1
 * and append one goods_comments record, which ProductDetailActivity for goods 105 shows last. For
 * the second goods, three submits are refused without adding a record: with no score, with no
 * text, and once the goods is found to be commented already.
 */
package com.zenrilix.zenrilix.frame.order.ordercomment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.TeaHouse.GoodsComment;
import com.zenrilix.zenrilix.bean.order.OrderGoods;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A score and a text for a goods of a finished order, kept by the shop for the goods' page. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest extends ShopTest {

    /**
     * Returns goods i of the first order whose order_sn matches, or null when no order matches; an
     * index past the goods list makes JsonArray.get throw.
     */
    static JsonObject goods(String orderSn, int i) {
        for (JsonElement e : shop.data.getAsJsonArray("orders")) {
            if (orderSn.equals(e.getAsJsonObject().get("order_sn").getAsString())) {
                return e.getAsJsonObject().getAsJsonArray("goods_list").get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** Opened as the order list's comment button opens it. */
    static OrderCommentActivity open(String orderSn, int i) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class)
                .putExtra("orderSn", orderSn).putExtra("superposition", 5).putExtra("position", i)
                .putExtra("orderGoodsInfo", new Gson().fromJson(goods(orderSn, i), OrderGoods.class));
        return Robolectric.buildActivity(OrderCommentActivity.class, intent).setup().get();
    }

    static int comments() {
        // goods_comments may be absent before the first comment is stored, so a missing array
        // counts as 0.
        return shop.data.has("goods_comments") ? shop.data.getAsJsonArray("goods_comments").size() : 0;
    }

    @Test
    public void scoreAndTextAreKeptForTheGoodsPage() throws Exception {
        OrderCommentActivity activity = open("1006", 0);
        int before = comments();
        ((RatingBar) activity.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("壶身细腻，出水顺畅");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The order list receives code 103 with superposition 5, the values the order-list test
        // feeds back after a comment.
        assertEquals(103, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("superposition", -1));
        assertEquals("1", goods("1006", 0).get("is_comment").getAsString());
        JsonArray all = shop.data.getAsJsonArray("goods_comments");
        assertEquals(before + 1, all.size());
        JsonObject comment = all.get(before).getAsJsonObject();
        assertEquals("105", comment.get("goods_id").getAsString());
        assertEquals("4", comment.get("geval_scores").getAsString());
        assertEquals("壶身细腻，出水顺畅", comment.get("geval_content").getAsString());
        assertEquals("茶友小明", comment.get("geval_frommembername").getAsString());

        ListView shown = (ListView) Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goods_id", "105")).setup().get().findViewById(R.id.listview);
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        // The new comment is expected as the last item of the goods page's list, after any
        // comments already stored for goods 105.
        GoodsComment last = (GoodsComment) shown.getAdapter().getItem(shown.getAdapter().getCount() - 1);
        assertEquals("壶身细腻，出水顺畅", last.getGeval_content());
    }

    @Test
    public void noScoreNoTextOrAGoodsAlreadyCommentedIsRefused() throws Exception {
        OrderCommentActivity activity = open("1006", 1);
        int before = comments();
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((RatingBar) activity.findViewById(R.id.ratingbar)).setRating(5);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_comment)).setText("再评一次");
        activity.findViewById(R.id.btn_submit).performClick();
        // The score and text refusals toast at once. The already-commented refusal comes back from
        // the shop, so it needs a wait.
        waitFor(() -> "商品已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商品已评价", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, comments());
    }
}
