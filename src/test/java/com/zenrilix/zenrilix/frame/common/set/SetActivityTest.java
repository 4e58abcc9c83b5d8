/*
 * Checks the settings screen opened from a logged-in member centre. Its change-password row starts
 * ChangePwdActivity with a title extra. Its exit button asks for confirmation, then clears the
 * user from the application and from both stored preferences and finishes with result code 130.
 * The test passes that result back to the home screen by hand and checks that the member centre
 * shows its logged-out texts again.
 */
package com.zenrilix.zenrilix.frame.common.set;

import android.content.Intent;
import android.widget.GridView;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.bean.userinfo.UserInfoBean;
import com.zenrilix.zenrilix.frame.common.changepwd.ChangePwdActivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragment;
import com.zenrilix.zenrilix.util.SharedPreferencesTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.dailyGoldHandled;
import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.openMemberTab;
import static com.zenrilix.zenrilix.frame.home.membercenterfragment.MemberFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest extends ShopTest {

    @Test
    public void changePasswordOpensAndLogOutReturnsTheMemberCentreLoggedOut() throws Exception {
        // Logging in before home is built lets the member tab load the seeded profile, awaited
        // through the displayed name.
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MemberFragment f = openMemberTab(home);
        waitFor(() -> "茶友小明".equals(text(f, R.id.tv_my_name)));
        dailyGoldHandled();
        ((GridView) f.getView().findViewById(R.id.gridView_banner)).performItemClick(null, 7, 7);
        // The click on grid position 7 starts SetActivity; its intent is kept both to build the
        // activity and to match the result delivered to home later.
        Intent toSet = shadowOf(home).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet).setup().get();

        set.findViewById(R.id.rlay_changepwd).performClick();
        // Idling the looper runs the click's posted work, so the started intent is recorded before
        // it is read.
        ShadowLooper.idleMainLooper();
        Intent toPwd = shadowOf(set).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), toPwd.getComponent().getClassName());
        assertEquals("修改密码", toPwd.getStringExtra("title"));

        set.findViewById(R.id.btn_exit).performClick();
        ShadowLooper.idleMainLooper();
        // Exit only opens a confirmation dialog; the logout happens on its OK button, after which
        // the screen is finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(set.isFinishing());
        // 130 is the result code that the home screen is given below.
        assertEquals(130, shadowOf(set).getResultCode());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNull(app.getUserInfo());
        // Both preference keys, "userInfo" and "memberInfo", must be gone, not just the in-memory
        // user.
        assertNull(SharedPreferencesTools.getObject("userInfo", UserInfoBean.class, app));
        assertNull(SharedPreferencesTools.getObject("memberInfo", PersonalMemberInfo.class, app));

        // Delivering the result resets the member tab to its logged-out state: the login prompt as
        // the name, a zero coin count, and a null update-info text as reported by the text helper.
        shadowOf(home).receiveResult(toSet, 130, shadowOf(set).getResultIntent());
        assertEquals("点击登录", text(f, R.id.tv_my_name));
        assertEquals("要玩币：0个", text(f, R.id.tv_my_jifen));
        assertNull(text(f, R.id.tv_updateinfo));
    }
}
