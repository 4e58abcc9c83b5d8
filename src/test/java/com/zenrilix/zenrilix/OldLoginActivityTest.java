/*
 * Tests the older LoginActivity, whose screens are fragments inside R.id.fragment_login; the
 * static CCActivity.state_register picks the first fragment shown. One test registers a member
 * with an SMS code and then logs in with a wrong password and the right one. The other opens the
 * password change, is refused a wrong code and then sets a new password. The sms helper reads the
 * real code from the shop server's data, and shown flushes pending fragment transactions before
 * reading the current fragment.
 */
package com.zenrilix.zenrilix;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.frame.CCActivity;
import com.cc.frame.OldShopTest;
import com.google.gson.JsonObject;
import com.zenrilix.myfragment.LoginFragment;
import com.zenrilix.myfragment.PasswordShuruFragment;
import com.zenrilix.myfragment.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older login screen: log in, register with an SMS code, set a new password. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginActivityTest extends OldShopTest {

    @Test
    public void registerANewMemberThenLogIn() throws Exception {
        // With 0 the activity opens on LoginFragment; the second test sets 3 to open straight on
        // RegisterFragment.
        CCActivity.state_register = 0;
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(shown(activity) instanceof LoginFragment);
        activity.findViewById(R.id.rlay_login_register).performClick();
        assertTrue(shown(activity) instanceof RegisterFragment);
        assertEquals("注册", text(activity, R.id.tv_register_title));

        // The returned code is the one the server stored for this phone, so the registration below
        // gets a valid code.
        String code = sms(activity, "13700137000");
        ((EditText) activity.findViewById(R.id.et_register_verify)).setText(code);
        // The checkbox must be ticked before next, or registration would not move on to the
        // password fragment.
        activity.findViewById(R.id.cb_register).performClick();
        activity.findViewById(R.id.rlay_register_next).performClick();
        assertTrue(shown(activity) instanceof PasswordShuruFragment);
        assertEquals("输入密码", text(activity, R.id.tv_password_shuru));
        ((EditText) activity.findViewById(R.id.et_shuru_password)).setText("abc12345");
        activity.findViewById(R.id.rlay_poassword_shuru_next).performClick();
        // Registration ends when the activity finishes, and that happens only after the server
        // answers, so this polls.
        waitFor(activity::isFinishing);

        // byMobile returns null when no member has this phone, so a failed registration ends in a
        // NullPointerException on the next line.
        JsonObject member = byMobile("13700137000");
        assertEquals("abc12345", member.get("password").getAsString());
        SharedPreferences login = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // The activity must store state 1 and the same key the server gave the new member in the
        // "login" preferences.
        assertEquals(1, login.getInt("state", -1));
        assertEquals(member.get("key").getAsString(), login.getString("key", ""));

        // the new member logs in; a wrong password is refused
        login.edit().clear().commit();
        // The preferences were cleared just above, so this second activity starts logged out and
        // must log in itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_login_phone_number)).setText("13700137000");
        ((EditText) again.findViewById(R.id.et_login_password)).setText("wrong1");
        again.findViewById(R.id.raly_login_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the activity open, so the same screen is used for the second try.
        assertFalse(again.isFinishing());
        ((EditText) again.findViewById(R.id.et_login_password)).setText("abc12345");
        again.findViewById(R.id.raly_login_login).performClick();
        waitFor(again::isFinishing);
        assertEquals(member.get("key").getAsString(), login.getString("key", ""));
        assertEquals(1, login.getInt("state", -1));
    }

    @Test
    public void changePasswordFromSettingsNeedsTheRightCode() throws Exception {
        // 3 opens the change-password flow, which checks that the register fragment shows the
        // change-password title.
        CCActivity.state_register = 3;
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertTrue(shown(activity) instanceof RegisterFragment);
        assertEquals("修改密码", text(activity, R.id.tv_register_title));
        String code = sms(activity, "13900139000");
        ((EditText) activity.findViewById(R.id.et_register_verify)).setText("000000".equals(code) ? "111111" : "000000");
        activity.findViewById(R.id.rlay_register_next).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After a wrong code the flow stays on RegisterFragment.
        assertTrue(shown(activity) instanceof RegisterFragment);

        ((EditText) activity.findViewById(R.id.et_register_verify)).setText(code);
        activity.findViewById(R.id.rlay_register_next).performClick();
        waitFor(() -> shown(activity) instanceof PasswordShuruFragment);
        ((EditText) activity.findViewById(R.id.et_shuru_password)).setText("newpass1");
        activity.findViewById(R.id.rlay_poassword_shuru_next).performClick();
        waitFor(activity::isFinishing);
        // The new password must be stored for the member with id "2", the one whose password this
        // flow changes.
        assertEquals("newpass1", member("2").get("password").getAsString());
        controller.destroy();
        // Destroying the activity has to put the static flag back to 0; otherwise it would stay at
        // 3 for the activities that follow.
        assertEquals(0, CCActivity.state_register);
    }

    /** Asks the stand-in for a code for the phone and waits for the answer; the code is in the stand-in's SMS log. */
    private static String sms(LoginActivity activity, String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.et_register_phone)).setText(phone);
        activity.findViewById(R.id.rlay_register_yangzhengma).performClick();
        // The code is known to be sent once the app logs a "dxx" line starting with the code text;
        // reading sms_codes earlier could find no entry yet.
        waitFor(() -> ShadowLog.getLogsForTag("dxx").stream().anyMatch(l -> l.msg.startsWith("验证码")));
        return shop.data.getAsJsonObject("sms_codes").get(phone).getAsString();
    }

    private static JsonObject byMobile(String phone) {
        // Linear scan that returns the first member whose member_mobile matches, or null.
        for (com.google.gson.JsonElement e : shop.data.getAsJsonArray("members")) {
            if (phone.equals(e.getAsJsonObject().get("member_mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Fragment shown(LoginActivity activity) {
        // Fragment commits run later on the main thread; without flushing them, findFragmentById
        // could still return the fragment from before a click.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_login);
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
