/*
 * Checks password reset through ChangePwdActivity, which the login screen's forgot-password link
 * opens. Sent codes are read from the shop server's log, where each line for the test phone ends
 * in the six-digit code. One test resets the password and logs in with the new one. The other
 * shows that a bad phone is refused without any call, and that unequal, too short or wrongly coded
 * passwords leave the stored password as it was.
 */
package com.zenrilix.zenrilix.frame.common.changepwd;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest extends ShopTest {

    private static ChangePwdActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpwd).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("找回密码", intent.getStringExtra("title"));
        return Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
    }

    private static long sms() {
        // Counts the log lines for SMS sent to the test phone; smsCode compares against this count
        // to see a new message.
        return shop.log.stream().filter(l -> l.startsWith("SMS to 13800138000")).count();
    }

    /** The code of the first SMS after the given number of them. */
    private static String smsCode(long sent) throws Exception {
        // Waits until one more SMS than before the click is logged, so an older code is never
        // returned.
        waitFor(() -> sms() > sent);
        // reduce keeps the last matching line, which is the newest SMS.
        String line = shop.log.stream().filter(l -> l.startsWith("SMS to 13800138000")).reduce((a, b) -> b).get();
        // The code is the six digits at the very end of the line.
        Matcher m = Pattern.compile("(\\d{6})$").matcher(line);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void fill(ChangePwdActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void submit(ChangePwdActivity a, String code, String pwd, String again) {
        fill(a, R.id.et_register_verify, code);
        fill(a, R.id.et_pwd, pwd);
        fill(a, R.id.et_pwdagain, again);
        a.findViewById(R.id.btn_ok).performClick();
        // Checks that fail locally toast during the click itself; a code check that goes to the
        // server needs later polling.
        ShadowLooper.idleMainLooper();
    }

    private static String password() {
        return shop.data.getAsJsonArray("members").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void anSmsCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
        ChangePwdActivity a = open();
        fill(a, R.id.phone_num, "13800138000");
        long sent = sms();
        a.findViewById(R.id.btn_code).performClick();
        ShadowLooper.idleMainLooper();
        Button btnCode = (Button) a.findViewById(R.id.btn_code);
        // After sending, the code button is disabled and its text counts down, ending with the
        // seconds unit.
        assertFalse(btnCode.isEnabled());
        assertTrue(btnCode.getText().toString().endsWith("秒"));

        submit(a, smsCode(sent), "abc12345", "abc12345");
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", password());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // Logging in with the new password finishes the login screen, and afterwards the app
        // counts as logged in.
        assertTrue(login.isLogin());
    }

    @Test
    public void aBadPhoneAWrongCodeOrUnequalPasswordsChangeNothing() throws Exception {
        String before = password();
        ChangePwdActivity a = open();
        int calls = shop.log.size();
        // An empty phone and a ten-digit number starting with 2 are each refused with their own
        // toast, and the button stays enabled.
        for (String[] c : new String[][]{{"", "请输入手机号"}, {"2380013800", "请输入正确手机号"}}) {
            fill(a, R.id.phone_num, c[0]);
            a.findViewById(R.id.btn_code).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(a.findViewById(R.id.btn_code).isEnabled());
        }
        // An unchanged server log size proves that neither bad phone reached the server.
        assertEquals(calls, shop.log.size());
        fill(a, R.id.phone_num, "13800138000");
        long sent = sms();
        a.findViewById(R.id.btn_code).performClick();
        ShadowLooper.idleMainLooper();
        String code = smsCode(sent);

        // Unequal passwords and a five-character one, outside 6 to 16, are refused before any
        // server call.
        submit(a, code, "abc12345", "abc123456");
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        submit(a, code, "abc12", "abc12");
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        submit(a, code.equals("000000") ? "111111" : "000000", "abc12345", "abc12345");
        // The wrong code is refused by the server, so its toast arrives later and is polled for.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // None of the refused tries may change the password that was stored when the test began.
        assertEquals(before, password());
    }
}
