/*
 * Opens the member data screen logged in and waits until both detail loads have answered and
 * settled. It checks the loaded phone, nickname and sex, then changes sex through the dialog and
 * the nickname by typing, and saves. The stored member record must then hold the new values.
 * Finally, the password row must open the login screen and set a static register state, which the
 * test resets.
 */
package com.cc.frame;

import android.widget.EditText;
import android.widget.TextView;

import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older member data screen: name and sex (older SexDialog) saved on the stand-in; the password row. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest extends OldShopTest {

    @Test
    public void changeNameAndSex() throws Exception {
        oldLogin();
        // Counts calls to the user info endpoint before the screen exists, so the wait can tell
        // when this screen's own two requests have been made.
        int asked = ShopsActivityTest.calls("member_index/user_info");
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TextView phone = (TextView) setting.findViewById(R.id.tv_my_setting_phone);
        // onCreate and onResume both load the details: wait for the second answer too
        waitFor(() -> ShopsActivityTest.calls("member_index/user_info") == asked + 2 && phone.getText().length() > 0);
        // Idles the main looper for about half a second more (25 x 20 ms), so a late answer cannot
        // overwrite the fields after the edits below.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("13900139000", phone.getText().toString());
        EditText name = (EditText) setting.findViewById(R.id.et_my_setting_name);
        assertEquals("老茶客", name.getText().toString());
        TextView sex = (TextView) setting.findViewById(R.id.et_my_setting_sex);
        assertEquals("女", sex.getText().toString());

        sex.performClick();
        // Choosing the man option changes the shown text at once; the stored member_sex becomes 1
        // only after the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_man).performClick();
        assertEquals("男", sex.getText().toString());
        name.setText("茶客老王");
        setting.findViewById(R.id.rlay_my_setting_save).performClick();
        // Saving finishes the screen only after the server answers.
        waitFor(setting::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", member("2").get("member_sex").getAsString());
        assertEquals("茶客老王", member("2").get("member_nickname").getAsString());

        setting.findViewById(R.id.tv_my_setting_password).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, CCActivity.state_register);
        // state_register is static, so it is reset to avoid carrying into later tests.
        CCActivity.state_register = 0;
    }
}
