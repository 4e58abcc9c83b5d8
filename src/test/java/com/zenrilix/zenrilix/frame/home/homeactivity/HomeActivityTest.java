/*
 * Drives the launch flow under Robolectric: the start screen is built, the test waits for the
 * intent it fires, and that same intent builds the home screen, whose goods list, tab buttons and
 * back key are then exercised. A second case logs in first, then drops the login data on the live
 * home screen to show how the cart tab reacts to a lapsed login.
 */
package com.zenrilix.zenrilix.frame.home.homeactivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.StartActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start takes a fix and opens the home screen, whose tabs show their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ShopTest {

    @Test
    public void startOpensHomeWhoseTabsShowTheirPages() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The start screen hands off asynchronously, so the test waits on peekNextStartedActivity,
        // which leaves the intent queued for getNextStartedActivity on the next line to take.
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The location is read back two ways, from a static field on StartActivity and from the
        // application object, each to within 1e-6.
        assertEquals(30.2741, StartActivity.latitude, 1e-6);
        assertEquals(120.1551, ((MyApplication) start.getApplication()).getLongitude(), 1e-6);

        // Building from the captured intent gives the home screen the same extras the start screen
        // sent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ListView goods = (ListView) home.findViewById(R.id.maybe_like_lv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        assertEquals(5, goods.getAdapter().getCount());

        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Tab buttons 2 and 4 move the pager to pages 1 and 3; with no login in this case, button
        // 3 leaves the pager on page 3 and queues LoginActivity instead.
        home.findViewById(R.id.radioButton_2).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.radioButton_4).performClick();
        assertEquals(3, pager.getCurrentItem());
        home.findViewById(R.id.radioButton_3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first back press must not finish the screen and the second must, so a single press
        // is never enough to leave.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCartTabAfterTheLoginLapsesOnTheCartGoesHomeAndAsksForLogin() throws Exception {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // With a login, cart button 3 moves the pager to page 2; after clearLoginDatas(false) the
        // same button falls back to page 0 and queues LoginActivity.
        home.findViewById(R.id.radioButton_3).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.clearLoginDatas(false);
        home.findViewById(R.id.radioButton_3).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
