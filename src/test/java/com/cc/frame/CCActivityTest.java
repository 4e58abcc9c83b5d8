/*
 * Drives CCActivity, the main screen with four tabs, through Robolectric against the server data
 * held in shop.data. Both tests start the same way: oldLogin saves an older login, the activity is
 * built, and the test waits until the re-posted login replaces the saved key. Tabs are switched by
 * clicking their radio buttons. The content helper then flushes pending fragment transactions so
 * that the fragment shown in frame_content can be checked. Replies come back asynchronously, so
 * every check on loaded data is preceded by a waitFor on the same condition.
 */
package com.cc.frame;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrilix.myfragment.AllKindsFragment;
import com.zenrilix.myfragment.CCFirst;
import com.zenrilix.myfragment.MyFragment;
import com.zenrilix.myfragment.ShoppingCartFragment;
import com.zenrilix.tool.SingleRequestQueue;
import com.zenrilix.zenrilix.LoginActivity;
import com.zenrilix.zenrilix.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen, started by the host, with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class CCActivityTest extends OldShopTest {

    /**
     * Walks the four tabs in order and logs out. It then checks three things: the cart tab now
     * opens LoginActivity, back from another tab returns to CCFirst, and on CCFirst the first back
     * only shows a toast while the second starts the home-screen intent.
     */
    @Test
    public void tabsShowTheirPagesAndBackLeavesFromTheFirst() throws Exception {
        oldLogin();
        // state_kinds is a static field, so it is set to 0 before the screen is built; the kinds
        // page then starts from the same kind whatever an earlier test left in it.
        AllKindsFragment.state_kinds = 0;
        CCActivity cc = Robolectric.buildActivity(CCActivity.class).setup().get();
        SharedPreferences login = cc.getSharedPreferences("login", Context.MODE_PRIVATE);
        // the saved login is posted again: the stand-in hands out a new key, which is saved
        waitFor(() -> !"old-key".equals(login.getString("key", "")));
        // The saved key must equal the one now held for member 2 on the server, so later requests
        // are answered as that member.
        assertEquals(member("2").get("key").getAsString(), login.getString("key", ""));

        assertTrue(content(cc) instanceof CCFirst);
        // The banner pager is the first child of vp_banner, hence getChildAt(0). Its page count
        // must equal the number of entries in the ads.top array of the server data.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) cc.findViewById(R.id.vp_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        assertEquals(shop.data.getAsJsonObject("ads").getAsJsonArray("top").size(), banner.getAdapter().getCount());
        assertEquals(8, ((GridView) cc.findViewById(R.id.gv_ccfirst)).getAdapter().getCount());

        cc.findViewById(R.id.radioButton_2).performClick();
        assertTrue(content(cc) instanceof AllKindsFragment);
        ListView names = (ListView) cc.findViewById(R.id.lv_all_kinds_name);
        // The kinds list is filled at once, but the names list gets its adapter only after the
        // server replies, so the test waits on it.
        waitFor(() -> names.getAdapter() != null);
        assertEquals(3, ((ListView) cc.findViewById(R.id.lv_all_kinds)).getAdapter().getCount());
        assertEquals(2, names.getAdapter().getCount()); // 绿茶's classes: 龙井, 碧螺春
        ListView kinds = (ListView) cc.findViewById(R.id.lv_all_kinds);
        // Clicking position 1 selects the second kind and requests its classes. The names list
        // drops from 2 entries to 1 only when that reply arrives.
        kinds.performItemClick(kinds.getAdapter().getView(1, null, kinds), 1, 1);
        waitFor(() -> names.getAdapter().getCount() == 1); // 红茶's: 祁门红茶
        assertEquals(1, names.getAdapter().getCount());

        cc.findViewById(R.id.radioButton_3).performClick();
        assertTrue(content(cc) instanceof ShoppingCartFragment);
        TextView cartTitle = (TextView) cc.findViewById(R.id.tv_shopping_cart_title_number);
        // The count in the cart title comes from the server, so the test waits until the text
        // shows 0 lines.
        waitFor(() -> "购物车(0)".contentEquals(cartTitle.getText()));
        assertEquals("购物车(0)", cartTitle.getText().toString());

        cc.findViewById(R.id.radioButton_4).performClick();
        assertTrue(content(cc) instanceof MyFragment);
        TextView name = (TextView) cc.findViewById(R.id.tv_my_name);
        TextView news = (TextView) cc.findViewById(R.id.tv_my_news);
        // Name and news count arrive in separate replies, so the test waits for both before
        // reading points and news.
        waitFor(() -> "老茶客".contentEquals(name.getText()) && news.getText().length() > 0);
        assertEquals("300分", ((TextView) cc.findViewById(R.id.tv_my_jifen)).getText().toString());
        assertEquals("1", news.getText().toString());

        // log out on the stand-in; then the cart tab opens the older login screen
        cc.findViewById(R.id.rlay_my_exit).performClick();
        // On this dialog the negative button is the one that confirms the logout. Afterwards the
        // saved state falls back to -1 and the server clears member 2's key to "".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> login.getInt("state", -1) == -1);
        assertEquals("", member("2").get("key").getAsString());
        assertEquals("点击登录", name.getText().toString());
        // Once logged out, tapping the cart tab starts LoginActivity instead of switching, and
        // leaves the radio button unchecked.
        cc.findViewById(R.id.radioButton_3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(cc).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((android.widget.RadioButton) cc.findViewById(R.id.radioButton_3)).isChecked());

        // The first back goes from MyFragment to CCFirst. The second only shows the exit toast and
        // starts nothing. The third starts ACTION_MAIN with CATEGORY_HOME.
        cc.onBackPressed();
        assertTrue(content(cc) instanceof CCFirst);
        cc.onBackPressed();
        assertEquals("再按一次退出要玩购", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cc).getNextStartedActivity());
        cc.onBackPressed();
        Intent home = shadowOf(cc).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * The server key lapses after login. Opening the profile tab still gets all three replies, and
     * the screen stays on MyFragment. A logout that is confirmed and then left for the first tab
     * before its reply arrives still resets the saved state.
     */
    @Test
    public void theProfileTabBearsALapsedKeyAndALogoutAnsweredAfterItIsLeft() throws Exception {
        oldLogin();
        CCActivity cc = Robolectric.buildActivity(CCActivity.class).setup().get();
        SharedPreferences login = cc.getSharedPreferences("login", Context.MODE_PRIVATE);
        waitFor(() -> !"old-key".equals(login.getString("key", "")));
        // the key lapses on the server: details and both order counts answer "log in first"
        member("2").addProperty("key", "lapsed");
        AtomicInteger answered = new AtomicInteger();
        // The listener is added before the tab is clicked, so no finished request is missed. It
        // counts only URLs containing user_info or order_count: one details request plus two count
        // requests make 3.
        SingleRequestQueue.getRequestQueue(cc).addRequestFinishedListener(r -> {
            if (r.getUrl().contains("user_info") || r.getUrl().contains("order_count")) {
                answered.incrementAndGet();
            }
        });
        cc.findViewById(R.id.radioButton_4).performClick();
        waitFor(() -> answered.get() == 3);
        assertEquals(3, answered.get());
        assertTrue(content(cc) instanceof MyFragment);

        // log out, and go to the first tab before the server answers
        cc.findViewById(R.id.rlay_my_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The tab is switched before the logout reply arrives. The assertions below show the reply
        // is still applied after MyFragment is no longer shown.
        cc.findViewById(R.id.radioButton_1).performClick();
        assertTrue(content(cc) instanceof CCFirst);
        waitFor(() -> login.getInt("state", -1) == -1);
        assertEquals(-1, login.getInt("state", -1));
    }

    /**
     * Pending transactions must be executed first, otherwise a tab just clicked would still report
     * the previous fragment.
     */
    private static Fragment content(CCActivity cc) {
        cc.getFragmentManager().executePendingTransactions();
        return cc.getFragmentManager().findFragmentById(R.id.frame_content);
    }
}
