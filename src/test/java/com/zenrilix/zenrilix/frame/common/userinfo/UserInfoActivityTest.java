/*
 * Exercises the profile editor with native graphics so that the helpers can write real JPEG files.
 * The first test opens UserInfoActivity from the member centre and picks a gallery image. It
 * answers the crop request by writing a JPEG where the crop intent asked and waits for the upload
 * to reach the shop data. It then changes nickname and sex, saves, and passes the result back to
 * home. The second test changes the stored member's key after login so the app's key is stale, and
 * checks that the upload fails and that saving sends the user to login without changing the member
 * record. member() and jpeg() read the seeded member and write test images.
 */
package com.zenrilix.zenrilix.frame.common.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.dailyGoldHandled;
import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.openMemberTab;
import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.shows;
import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest extends ShopTest {

    /**
     * Reads from shop.data on every call, so assertions see changes that the app's requests made
     * after the test started.
     */
    private static JsonObject member() {
        return shop.data.getAsJsonArray("members").get(0).getAsJsonObject();
    }

    /**
     * Writes a 40 by 40 solid-green bitmap as a JPEG at quality 90; the upload check later
     * recognises these bytes by their FF D8 start marker.
     */
    private static void jpeg(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void aPickedPhotoIsUploadedAndNameAndSexAreSaved() throws Exception {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MemberFragment f = openMemberTab(home);
        waitFor(() -> "茶友小明".equals(text(f, R.id.tv_my_name)));
        dailyGoldHandled();
        f.getView().findViewById(R.id.rlay_updateinfo).performClick();
        Intent toInfo = shadowOf(home).getNextStartedActivity();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, toInfo).setup().get();
        // The editor starts from the seeded member: the username, "男" as the sex and the phone
        // 13800138000.
        assertEquals("茶友小明", ((TextView) a.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("男", ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("13800138000", ((EditText) a.findViewById(R.id.et_phone)).getText().toString());

        // Tapping the head image opens a chooser dialog, and its gallery option starts an
        // ACTION_PICK intent.
        a.findViewById(R.id.img_head).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is a real file in the app's files directory, returned as a file Uri in
        // the pick result.
        File picked = new File(a.getFilesDir(), "picked.jpg");
        jpeg(picked);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick result makes the activity request a crop that names its output file in
        // EXTRA_OUTPUT, so writing a JPEG there and returning RESULT_OK plays the cropper's part.
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload runs asynchronously; it is done when member_img holds a URL containing
        // "/upload/".
        waitFor(() -> member().get("member_img").getAsString().contains("/upload/"));
        String url = member().get("member_img").getAsString();
        // "uploads" maps each stored URL to its Base64 body; decoding it and finding FF D8 first
        // shows that a JPEG, the crop output, was sent.
        byte[] stored = Base64.getDecoder().decode(shop.data.getAsJsonObject("uploads").get(url).getAsString());
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
        // Idling lets the image load posted for the head view finish before shows() checks it.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(a.findViewById(R.id.img_head), url));

        ((EditText) a.findViewById(R.id.et_nickname)).setText("小明哥");
        // The sex row opens a dialog; checking the woman button and pressing OK updates the label
        // to "女".
        a.findViewById(R.id.tv_sex).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sex = ShadowDialog.getLatestDialog();
        ((RadioButton) sex.findViewById(R.id.btn_woman)).setChecked(true);
        sex.findViewById(R.id.btn_ok).performClick();
        assertEquals("女", ((TextView) a.findViewById(R.id.tv_sex)).getText().toString());
        // Saving finishes the activity only after the server reply, so the toast and stored fields
        // are checked after the wait; choosing the woman button is stored as "2".
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明哥", member().get("member_nickname").getAsString());
        assertEquals("2", member().get("member_sex").getAsString());
        // Result code 120 carries a PersonalMemberInfo extra whose avatar is the uploaded URL.
        assertEquals(120, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(url, ((PersonalMemberInfo) back.getSerializableExtra("memberInfo")).getAvator());

        // Passing that result to home updates the member tab's name and head image from it.
        shadowOf(home).receiveResult(toInfo, 120, back);
        assertEquals("小明哥", text(f, R.id.tv_my_name));
        assertTrue(shows(f.getView().findViewById(R.id.image_my), url));
    }

    @Test
    public void aStaleKeyFailsTheUploadAndSendsTheSaveBackToLogin() throws Exception {
        login();
        // Changing the stored key after login leaves the app with an older one; the member JSON is
        // captured to prove nothing is written later.
        member().addProperty("key", "newer-key");
        String before = member().toString();
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        File photo = new File(a.getFilesDir(), "photo.jpg");
        jpeg(photo);
        // Calls the photo listener directly with a file path, skipping the pick and crop steps, to
        // start an upload that the stale key makes fail.
        a.photoLisenter.getImagePath(photo.getPath());
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_nickname)).setText("小明哥");
        // Saving with the stale key finishes the screen, clears its user info and starts
        // LoginActivity, leaving the member record as captured.
        a.findViewById(R.id.btn_save).performClick();
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        assertNull(a.getUserInfo());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, member().toString());
    }
}
