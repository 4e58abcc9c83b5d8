/*
 * Tests the member-centre tab on the home screen and offers helpers that other tests reuse:
 * opening the tab, waiting out the daily gold, reading visible text and checking image URLs. The
 * logged-in case seeds orders, virtual orders, news and footprints in shop.data, makes real
 * footprints by opening two goods screens, then checks the counts, the footprint grid and the
 * screen each entry starts. The logged-out case checks the login entry, and a key changed on the
 * shop side drops the app's user info and sends the member to log in.
 */
package com.zenrilix.zenrilix.frame.home.membercenterfragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.google.gson.JsonParser;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.userinfo.PersonalMemberInfo;
import com.zenrilix.zenrilix.frame.collect.goodscollect.GoodsCollectActivity;
import com.zenrilix.zenrilix.frame.collect.storecollect.StoreCollectActivity;
import com.zenrilix.zenrilix.frame.common.address.searchaddress.SearchAddressActivity;
import com.zenrilix.zenrilix.frame.common.login.LoginActivity;
import com.zenrilix.zenrilix.frame.common.set.SetActivity;
import com.zenrilix.zenrilix.frame.common.userinfo.UserInfoActivity;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.moneymall.exchangerecord.ExchangeRecordActivity;
import com.zenrilix.zenrilix.frame.order.aftersale.AfterSaleListActivity;
import com.zenrilix.zenrilix.frame.order.complain.ComplainListActivity;
import com.zenrilix.zenrilix.frame.order.news.NewsActivity;
import com.zenrilix.zenrilix.frame.order.orderlistphysical.OrderListActivity;
import com.zenrilix.zenrilix.frame.order.orderlistvirtual.VirtualOrderListActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.util.SystemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberFragmentTest extends ShopTest {

    /** The program's start of the member centre: the home screen's fourth tab. */
    public static MemberFragment openMemberTab(HomeActivity home) {
        // The tab's fragment comes up on click, so the main looper is idled before searching the
        // fragment manager; if no MemberFragment is there the test fails.
        home.findViewById(R.id.radioButton_4).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) {
                return (MemberFragment) f;
            }
        }
        throw new AssertionError("no member tab");
    }

    /** Waits until the home page's daily gold is answered and handled, so that its dialog opens before the test's own. */
    public static void dailyGoldHandled() throws InterruptedException {
        // The spaces around the path keep longer paths that start with it from matching; then 25
        // rounds of a 20 ms sleep and a looper idle, about half a second, give the answer time to
        // be posted and handled.
        waitFor(() -> shop.log.stream().anyMatch(line -> line.contains(" /v1/member/day ")));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    public static String text(MemberFragment f, int id) {
        TextView v = (TextView) f.getView().findViewById(id);
        // A view that is not VISIBLE reads as null, so tests can assert hidden labels with
        // assertNull.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    public static boolean shows(View drawee, String url) {
        // Checks the image through the text of the drawee's controller, which is expected to
        // contain the URL it loads.
        return ((DraweeView<?>) drawee).getController().toString().contains(url);
    }

    private static String started(HomeActivity home) {
        // Idling first lets a start posted by a click run; the intent is consumed, and null means
        // nothing was started.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void click(MemberFragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    @Test
    public void showsTheMembersDataCountsAndFootprintsAndOpensEachEntry() throws Exception {
        login();
        String mark = SystemUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // the member has had today's gold (the home would add it to the points shown here)
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("gold_date", java.time.LocalDate.now().toString());
        // Of the four goods orders three belong to member 1, one of those with state 0; the tab is
        // expected to show 2 for goods orders, while the one virtual order and the one unread news
        // each show as 1.
        shop.data.add("orders", JsonParser.parseString("[{'member_id':'1','order_state':'10'},"
                + "{'member_id':'1','order_state':'20'},{'member_id':'1','order_state':'0'},{'member_id':'2','order_state':'10'}]"));
        shop.data.add("vrorders", JsonParser.parseString("[{'member_id':'1','order_state':'20'}]"));
        shop.data.add("news", JsonParser.parseString("[{'member_id':'1','if_read':'0'},{'member_id':'1','if_read':'1'}]"));
        shop.data.add("footprints", JsonParser.parseString("[{'mark':'other','goods_id':'102'}]")); // another device's visit
        // this device visits tea-house goods 107, then goods 101: the goods pages leave the footprints, newest first
        Robolectric.buildActivity(TeaHouseGoodsDeatilActivity.class, new Intent().putExtra("goods_id", "107")).setup();
        // Each goods screen adds one footprint, and waiting after each keeps the visits in order,
        // so 101 ends up newest at index 0 with this device's mark.
        waitFor(() -> shop.data.getAsJsonArray("footprints").size() == 2);
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("goods_id", "101")).setup();
        waitFor(() -> shop.data.getAsJsonArray("footprints").size() == 3);
        assertEquals(mark, shop.data.getAsJsonArray("footprints").get(0).getAsJsonObject().get("mark").getAsString());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MemberFragment f = openMemberTab(home);
        GridView foot = (GridView) f.getView().findViewById(R.id.gridView_footgoods);
        // The counts, the name and the footprint grid load separately, so one wait covers them
        // all; the grid holds 2 because the other device's footprint is left out.
        waitFor(() -> "1".equals(text(f, R.id.tv_newsnum)) && "1".equals(text(f, R.id.tv_number_parlor))
                && "2".equals(text(f, R.id.tv_number_product)) && "茶友小明".equals(text(f, R.id.tv_my_name))
                && foot.getAdapter() != null && foot.getAdapter().getCount() == 2);
        assertEquals("茶友小明", text(f, R.id.tv_my_name));
        // The points show 500 unchanged, since today's gold was already given.
        assertEquals("要玩币：500个", text(f, R.id.tv_my_jifen));
        assertTrue(shows(f.getView().findViewById(R.id.image_my), "http://img.shop.example/member/1.png"));
        assertEquals("2", text(f, R.id.tv_number_product));
        assertEquals("1", text(f, R.id.tv_number_parlor));
        assertEquals("1", text(f, R.id.tv_newsnum));

        assertEquals(2, foot.getAdapter().getCount());
        // Grid position 0 is the newest footprint, goods 101 on the product page; position 1 is
        // tea-house goods 107 on its own screen.
        foot.performItemClick(null, 0, 0);
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("goods_id"));
        foot.performItemClick(null, 1, 1);
        goods = shadowOf(home).getNextStartedActivity();
        assertEquals(TeaHouseGoodsDeatilActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("107", goods.getStringExtra("goods_id"));

        GridView entries = (GridView) f.getView().findViewById(R.id.gridView_banner);
        // The eight entries of the member grid map in order to these screens; started idles and
        // consumes each intent, so every click is checked alone.
        Class<?>[] screens = {StoreCollectActivity.class, GoodsCollectActivity.class, WebViewAcrivity.class,
                SearchAddressActivity.class, ExchangeRecordActivity.class, AfterSaleListActivity.class,
                ComplainListActivity.class, SetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            entries.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started(home));
        }
        click(f, R.id.rlay_updateinfo);
        // The user-info screen gets the member's data as a serializable extra, checked here by the
        // mobile number.
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13800138000", ((PersonalMemberInfo) info.getSerializableExtra("memberInfo")).getMember_mobile());
        ShadowLooper.idleMainLooper();
        click(f, R.id.rlay_grouporder);
        assertEquals(OrderListActivity.class.getName(), started(home));
        click(f, R.id.rlay_virtualorder);
        assertEquals(VirtualOrderListActivity.class.getName(), started(home));
        click(f, R.id.relay_news);
        assertEquals(NewsActivity.class.getName(), started(home));
    }

    @Test
    public void loggedOutOrWithAStaleKeyItShowsTheLoginEntry() throws Exception {
        // Without login the name shows the login prompt, the edit label is hidden, and the info
        // row opens LoginActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MemberFragment f = openMemberTab(home);
        assertEquals("点击登录", text(f, R.id.tv_my_name));
        assertNull(text(f, R.id.tv_updateinfo));
        click(f, R.id.rlay_updateinfo);
        assertEquals(LoginActivity.class.getName(), started(home));

        login();
        // Changing the member's key on the shop side leaves the app holding an older key: opening
        // the tab clears the app's user info and starts LoginActivity.
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("key", "newer-key");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openMemberTab(home);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getUserInfo() == null);
        assertNull(app.getUserInfo());
        assertEquals(LoginActivity.class.getName(), started(home));
    }
}
