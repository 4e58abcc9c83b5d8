/*
 * Drives the login screen under Robolectric against the shop data and request log that ShopTest
 * provides. One test starts on the home screen, where a logged-out user who taps the cart tab or
 * the member centre's update-info row is sent to LoginActivity. It then logs in with the seeded
 * member's phone and password and passes the login result back by hand to the paused home screen.
 * The other test checks that invalid input is rejected before any request and that a wrong
 * password is rejected by the server. The static login helper is shared by both tests.
 */
package com.zenrilix.zenrilix.frame.common.login;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragment;
import com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    /**
     * Types both fields and clicks login, then idles the main looper so anything the click posted,
     * such as a validation toast, has run when this returns; replies that arrive later are awaited
     * by the callers with waitFor.
     */
    private static void login(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMemberCentreAndTheCartTabAskForLoginAndOpenOnceLoggedIn() throws Exception {
        // setup() takes the home activity through its lifecycle up to resumed, so the tabs and the
        // view pager exist before any click.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // With nobody logged in, the third radio button starts LoginActivity instead of switching
        // pages, so the pager stays on item 0; reading that intent here also removes it, so the
        // next started intent comes from the update-info row.
        home.findViewById(R.id.radioButton_3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());

        MemberFragment member = MemberFragmentTest.openMemberTab(home);
        member.getView().findViewById(R.id.rlay_updateinfo).performClick();
        // The update-info row starts login for a result, and the equality check confirms the same
        // intent is also reported as the next plainly started activity.
        ShadowActivity.IntentForResult toLogin = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(toLogin.intent, shadowOf(home).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // Pausing and stopping home lets the later start().resume() take it through its start and
        // resume steps again.
        controller.pause().stop();

        // Built from the captured intent, so the login screen gets exactly the extras the member
        // centre sent.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        login(login, "13800138000", "123456");
        // The activity finishes only once the server's reply has been handled, so the test waits
        // on isFinishing rather than asserting at once.
        waitFor(login::isFinishing);
        // After login, the first seeded member's key must appear in three places: the
        // application's user info, the persisted "userInfo" preference and the home activity's
        // user info.
        String key = shop.data.getAsJsonArray("members").get(0).getAsJsonObject().get("key").getAsString();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(key, app.getUserInfo().getKey());
        assertEquals(key, SharedPreferencesTools.getObject("userInfo", UserInfoBean.class, app).getKey());
        assertEquals("茶友小明", home.getUserInfo().getUsername());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // receiveResult hands home the code and data that login set, as if returning from it;
        // after the restart the member tab fills its name asynchronously, hence the wait.
        shadowOf(home).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.start().resume();
        waitFor(() -> "茶友小明".equals(MemberFragmentTest.text(member, R.id.tv_my_name)));
        assertEquals("茶友小明", MemberFragmentTest.text(member, R.id.tv_my_name));

        // Once logged in, the same radio button moves the pager to item 2 and starts no other
        // activity.
        home.findViewById(R.id.radioButton_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void badInputAndAWrongPasswordLogNobodyIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The log size is taken first so the test can later prove the three invalid cases sent no
        // request.
        int calls = shop.log.size();
        // Each row holds a phone, a password and the expected toast: an empty phone, a ten-digit
        // phone and an empty password.
        String[][] cases = {{"", "123456", "请输入手机号"}, {"1380013800", "123456", "请输入正确手机号"},
                {"13800138000", "", "请输入密码"}};
        for (String[] c : cases) {
            login(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(calls, shop.log.size());
        // The seeded phone with a different password does reach the server, so its rejection toast
        // is awaited; afterwards the screen stays open and holds no user info.
        login(login, "13800138000", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        assertNull(login.getUserInfo());
    }
}
