/*
 * Covers the refund screen opened for the first goods of order 1004; the tests pass refund_type 1,
 * 2 and 3. open builds the same extras the order list sends and waits until the screen has built
 * its reason popup. chooseReason opens that popup and clicks one of its rows. A successful submit
 * must append one record to shop.data's refunds or complaints. For type 1 it must also lock the
 * order and finish with result code 102 and the superposition extra it was given. Missing input
 * must add nothing and send no request.
 */
package com.zenrilix.zenrilix.frame.order.applyrefund;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.order.OrderGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund of one goods of a paid order, with a reason from the shop, a text and a picture. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest extends ShopTest {

    /**
     * Searches shop.data's orders for the first one whose order_sn matches, and returns null when
     * none does.
     */
    static JsonObject order(String sn) {
        for (JsonElement e : shop.data.getAsJsonArray("orders")) {
            if (sn.equals(e.getAsJsonObject().get("order_sn").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opened as the order list's refund button opens it, with the reasons loaded. */
    static ApplyRefundActivity open(String type) throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class)
                .putExtra("orderSn", "1004").putExtra("refund_type", type)
                .putExtra("superposition", 3).putExtra("position", 0)
                .putExtra("orderGoodsInfo", new Gson().fromJson(order("1004").getAsJsonArray("goods_list").get(0), OrderGoods.class));
        ApplyRefundActivity activity = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        // popReason is read by reflection, and its presence marks the reasons as loaded. Before
        // that, chooseReason would find no popup to click.
        waitFor(() -> ReflectionHelpers.getField(activity, "popReason") != null);
        return activity;
    }

    static void chooseReason(ApplyRefundActivity activity, int i) {
        activity.findViewById(R.id.et_refundreason).performClick();
        // Idling the main looper lets the popup be shown before getLatestPopupWindow reads it.
        ShadowLooper.idleMainLooper();
        ListView reasons = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Passes i as both position and id, as a list backed by a plain adapter would.
        reasons.performItemClick(null, i, i);
    }

    @Test
    public void refundWithReasonTextAndPictureIsCreatedOnTheShop() throws Exception {
        ApplyRefundActivity activity = open("1");
        assertEquals("￥168.00", ((TextView) activity.findViewById(R.id.tv_refundmoney)).getText().toString());
        chooseReason(activity, 1);
        assertEquals("商品破损", ((TextView) activity.findViewById(R.id.et_refundreason)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_refunddetail)).setText("罐子压扁了");

        // The picture is copied from a test resource into the app's files directory, so the screen
        // can read it back through a file Uri.
        File picture = new File(activity.getFilesDir(), "broken.png");
        try (InputStream in = getClass().getResourceAsStream("/placeholder.png")) {
            Files.copy(in, picture.toPath());
        }
        activity.findViewById(R.id.img_pictureone).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        // The gallery option must start an ACTION_PICK for a result. receiveResult then hands back
        // the file's Uri as the picked image.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The count is taken before submitting, so the new record is at index before, the old end
        // of the array.
        int before = shop.data.getAsJsonArray("refunds").size();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(before + 1, shop.data.getAsJsonArray("refunds").size());
        JsonObject refund = shop.data.getAsJsonArray("refunds").get(before).getAsJsonObject();
        assertEquals("1004", refund.get("order_sn").getAsString());
        assertEquals("商品破损", refund.get("reason_info").getAsString());
        assertEquals("罐子压扁了", refund.get("buyer_message").getAsString());
        // Only the .jpg ending of the stored picture name is asserted, not the full name.
        assertTrue(refund.get("pic_1").getAsString().endsWith(".jpg"));
        assertEquals("1", order("1004").get("lock_state").getAsString());
        // The order list receives result code 102 with superposition 3 in its result handler, as
        // the order-list test feeds back.
        assertEquals(102, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("superposition", -1));
    }

    @Test
    public void noReasonOrNoTextIsRefused() throws Exception {
        ApplyRefundActivity activity = open("2");
        int before = shop.data.getAsJsonArray("refunds").size();
        activity.findViewById(R.id.btn_submit).performClick();
        // The toast is read right after the click with no wait, so the missing-reason check has to
        // happen on the screen before any request.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        chooseReason(activity, 0);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入详细说明", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertEquals(before, shop.data.getAsJsonArray("refunds").size());
        // Besides the unchanged count, no line in the shop's log may contain return/goods.
        assertTrue(shop.log.stream().noneMatch(l -> l.contains("return/goods")));
    }

    @Test
    public void aComplaintWithoutPicturesTakesItsSubjectFromTheShop() throws Exception {
        ApplyRefundActivity activity = open("3");
        chooseReason(activity, 1);
        assertEquals("发货太慢", ((TextView) activity.findViewById(R.id.et_refundreason)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_refunddetail)).setText("付款一周还没发货");
        // Complaints go to their own array, so it is counted separately from refunds.
        int before = shop.data.getAsJsonArray("complaints").size();
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(before + 1, shop.data.getAsJsonArray("complaints").size());
        JsonObject complaint = shop.data.getAsJsonArray("complaints").get(before).getAsJsonObject();
        assertEquals("发货太慢", complaint.get("complain_subject_content").getAsString());
        assertEquals("付款一周还没发货", complaint.get("complain_content").getAsString());
    }
}
