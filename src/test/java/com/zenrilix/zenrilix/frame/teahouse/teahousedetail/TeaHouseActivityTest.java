/*
 * Opens the store page for a store with pictures, a store without pictures and an unknown id, and
 * checks its counts, the picture viewer, the call dialog and the collect button. The test never
 * logs in, so collecting is expected to lead to the login screen. text is shared with the list
 * test and reads from an activity or a dialog's view.
 */
package com.zenrilix.zenrilix.frame.teahouse.teahousedetail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.PictureScanActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The store page's pictures, call and collect, for stores with and without pictures, and an unknown store. */
@RunWith(RobolectricTestRunner.class)
public class TeaHouseActivityTest extends ShopTest {

    private static TeaHouseActivity open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeaHouseActivity.class).putExtra("store_id", id);
        TeaHouseActivity store = Robolectric.buildActivity(TeaHouseActivity.class, intent).setup().get();
        // Waits until a store name shows or the empty image is visible, so the same helper serves
        // both known and unknown ids.
        waitFor(() -> !text(store, R.id.tv_storename).isEmpty() || store.findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        return store;
    }

    @Test
    public void picturesCallAndCollect() throws Exception {
        TeaHouseActivity store = open("1");
        // Store 1 shows 3 pictures and 4 goods, and the banner passes those 3 images to the
        // viewer.
        assertEquals("3", text(store, R.id.tv_pictureNum));
        assertEquals("4", text(store, R.id.tv_goodsnum));
        store.findViewById(R.id.image_banner).performClick();
        Intent pictures = shadowOf(store).getNextStartedActivity();
        assertEquals(PictureScanActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(3, pictures.getStringArrayListExtra("images").size());
        // Runs pending main-thread tasks before the next click, so the call dialog is the latest
        // one shown.
        ShadowLooper.idleMainLooper();
        store.findViewById(R.id.img_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The dialog title is read through the window's decor view. Confirming it starts a tel:
        // intent with the store's number.
        assertEquals("是否拨打0571-88880001", text(call.getWindow().getDecorView(), R.id.txt_title));
        call.findViewById(R.id.btn_ok).performClick();
        assertEquals("tel:0571-88880001", shadowOf(store).getNextStartedActivity().getData().toString());
        ShadowLooper.idleMainLooper();
        store.findViewById(R.id.image_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        TeaHouseActivity bare = open("3");
        // Store 3 has no pictures: its count is INVISIBLE, and a banner click starts nothing.
        assertEquals(View.INVISIBLE, bare.findViewById(R.id.tv_pictureNum).getVisibility());
        bare.findViewById(R.id.image_banner).performClick();
        assertNull(shadowOf(bare).getNextStartedActivity());

        TeaHouseActivity unknown = open("99");
        // Id 99 is unknown, so the empty image is shown instead of a store.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.img_empty).getVisibility());
    }
}
