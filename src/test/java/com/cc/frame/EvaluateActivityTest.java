/*
 * Reviews one goods of a finished order. The test seeds an order in the fixture and fills the
 * static goods list the review screens read, then opens the review list and goes to the review
 * screen. Submitting must fail first for empty text and then for a missing star, in that order,
 * before a valid submit finishes the screen. It then checks that exactly one comment was added to
 * goods_comments with the goods id, score and text, and that the order's goods is flagged as
 * commented.
 */
package com.cc.frame;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenrilix.orderchange.OrderFragment;
import com.zenrilix.orderchange.OrderFragmentTest;
import com.zenrilix.orderclass.MyOrderExtendOrderGoods;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest extends ShopTest {

    @Test
    public void evaluateGoodsOfFinishedOrder() throws Exception {
        ProductActivityTest.oldLogin();
        JsonObject order = OrderFragmentTest.order("9201", "40", "106", "西湖龙井礼盒");
        // The comment count is taken before submitting, so the later check is relative and also
        // gives the new comment's index.
        int comments = ProductDingdanActivityTest.list("goods_comments").size();
        // as the finished-orders page's "评价" leaves it
        MyOrderExtendOrderGoods goods = new Gson().fromJson("{'goods_id':'106','goods_name':'西湖龙井礼盒','goods_price':'100.00',"
                + "'goods_num':'1','goods_image_url':'http://img.shop.example/goods/106.png'}", MyOrderExtendOrderGoods.class);
        // Must be set before the list activity is built, because the list shows the goods from
        // this static list.
        OrderFragment.list_evaluate = Collections.singletonList(goods);

        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_evaluate);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.lay_evaluate_go).performClick();
        assertEquals(EvaluateActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Built with no intent, yet the test expects it to show the goods name, so the screen must
        // find its goods without extras.
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        assertEquals("西湖龙井礼盒", ((TextView) a.findViewById(R.id.tv_evaluate_text)).getText().toString());
        a.findViewById(R.id.rlay_evaluate_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_evaluate_text)).setText("汤色清亮");
        a.findViewById(R.id.rlay_evaluate_submit).performClick();
        assertEquals("请选择评价星级", ShadowToast.getTextOfLatestToast());
        // Checking box 4 must give a score of 4, which the stored geval_scores confirms below.
        a.findViewById(R.id.cb_evalueate_4).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_evalueate_4)).isChecked());
        a.findViewById(R.id.rlay_evaluate_submit).performClick();
        // The screen finishes only after the server answers, so the wait comes before the toast
        // and data checks.
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(comments + 1, ProductDingdanActivityTest.list("goods_comments").size());
        JsonObject c = ProductDingdanActivityTest.list("goods_comments").get(comments).getAsJsonObject();
        assertEquals("106", c.get("goods_id").getAsString());
        assertEquals("4", c.get("geval_scores").getAsString());
        assertEquals("汤色清亮", c.get("geval_content").getAsString());
        // order is the fixture object that was seeded above, so the flag is read as the server
        // stored it.
        assertEquals("1", order.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("is_comment").getAsString());
    }
}
