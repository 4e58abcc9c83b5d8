/*
 * Checks the home page against the test shop's JSON data: ads, hot goods with pull-up paging, the
 * embedded shop page, the shortcut grid, the version update with its download, and the daily gold
 * dialog. The first case seeds the data so that an update and the gold are both due, then drives
 * the UI and reads back shop.data and shop.log. The second calls HomeFragmentPresenter and
 * HomeFragmentModel directly, recording what reaches a proxy view or a listener. The helpers at
 * the end count logged requests, find showing dialogs and consume started intents.
 */
package com.zenrilix.zenrilix.frame.home.homefragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.home.GiveGold;
import com.zenrilix.zenrilix.frame.basepresenter.ResponseLisener;
import com.zenrilix.zenrilix.frame.goods.productdetail.ProductDetailActivity;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;
import com.zenrilix.zenrilix.frame.home.homeactivity.HomeActivity;
import com.zenrilix.zenrilix.frame.moneymall.mallstore.MallStoreActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahouselist.TeaHouseListActivity;
import com.zenrilix.zenrilix.frame.teahouse.teahousgoods.TeaHouseGoodsDeatilActivity;
import com.zenrilix.zenrilix.myview.dialog.CustomerDialog;
import com.zenrilix.zenrilix.myview.dialog.DownLoadDialog;
import com.zenrilix.zenrilix.myview.dialog.GetGoldDialog;
import com.zenrilix.zenrilix.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's ads, hot goods with paging, shop page, shortcuts, version check and daily gold. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ShopTest {

    @Test
    public void homeShowsAdsGoodsAndShortcutsOffersTheUpdateAndGivesTheGold() throws Exception {
        login();
        // Blanking the local golddate and removing the member's gold_date makes the daily gold
        // due; version 2.0 is expected to count as newer than the app's, and marking every goods
        // item hot puts all six on the first page.
        SPUtils.getInstance().putString("golddate", "");
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().remove("gold_date");
        shop.data.getAsJsonObject("version").addProperty("version_name", "2.0");
        for (JsonElement g : shop.data.getAsJsonArray("goods")) {
            g.getAsJsonObject().addProperty("hot", true);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView goods = (ListView) home.findViewById(R.id.maybe_like_lv);
        // The list and the gold dialog load independently, so both are awaited before anything is
        // asserted.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0 && dialog(GetGoldDialog.class) != null);
        assertEquals(6, goods.getAdapter().getCount());

        // The banner pager is the first child of the advertising layout; its first page, the left
        // ad and list row 1 each open a product page with their own goods_id.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.layout_home_advertising)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertOpens(home, ProductDetailActivity.class, "goods_id", "101");
        home.findViewById(R.id.ad_left).performClick();
        assertOpens(home, ProductDetailActivity.class, "goods_id", "103");
        goods.performItemClick(null, 1, 0);
        assertOpens(home, ProductDetailActivity.class, "goods_id", "102");

        // The refresh listener is read from the view's private field so paging can be triggered
        // without a gesture: the first pull-up grows the list from 6 to 8, the second finds
        // nothing more, shows the toast and keeps 8.
        PullToRefreshBase.OnRefreshListener2 pull = ReflectionHelpers.getField(home.findViewById(R.id.pullToRefreshScrollView), "mOnRefreshListener2");
        pull.onPullUpToRefresh(null);
        waitFor(() -> goods.getAdapter().getCount() > 6);
        assertEquals(8, goods.getAdapter().getCount());
        pull.onPullUpToRefresh(null);
        waitFor(() -> "没有更多商品了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, goods.getAdapter().getCount());

        WebView shops = (WebView) home.findViewById(R.id.webview_shops);
        assertEquals("http://www.shop.example/wap/newIndex.html", shadowOf(shops).getLastLoadedUrl());
        // A product_detail link carrying xuni=1 is routed to the tea-house goods screen with
        // goods_id 107 rather than loaded in the page.
        shadowOf(shops).getWebViewClient().shouldOverrideUrlLoading(shops, "http://www.shop.example/wap/tmpl/product_detail.html?goods_id=107&xuni=1");
        assertOpens(home, TeaHouseGoodsDeatilActivity.class, "goods_id", "107");

        GridView shortcuts = (GridView) home.findViewById(R.id.gv_ccfirst);
        // Shortcut positions 0, 2 and 3 open screens, while position 1 only switches the home
        // pager to page 1, so it is checked by the pager and last.
        shortcuts.performItemClick(null, 0, 0);
        assertOpens(home, TeaHouseListActivity.class, "sc_id", "12");
        shortcuts.performItemClick(null, 2, 0);
        assertOpens(home, WebViewAcrivity.class, "title", "活动专区");
        shortcuts.performItemClick(null, 3, 0);
        assertOpens(home, MallStoreActivity.class, null, null);
        shortcuts.performItemClick(null, 1, 0);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());

        Dialog gold = dialog(GetGoldDialog.class);
        // The dialog shows +5, and the member's points on the shop side go from 500 to 505.
        assertTrue(((TextView) gold.findViewById(R.id.tv_gold)).getText().toString().contains("+5"));
        // its text and button stay in view at the bottom of the window, under the rain
        assertTrue(gold.findViewById(R.id.btn_getgold).getGlobalVisibleRect(new Rect()));
        assertEquals("505", shop.data.getAsJsonArray("members").get(0).getAsJsonObject().get("member_points").getAsString());

        // Confirming the update dialog starts the download; the download dialog's button turns to
        // the install label, and the APK GET appears in the log.
        dialog(CustomerDialog.class).findViewById(R.id.btn_ok).performClick();
        Dialog download = dialog(DownLoadDialog.class);
        assertNotNull(download);
        waitFor(() -> "安装".contentEquals(((Button) download.findViewById(R.id.btn_ok)).getText()));
        assertEquals("安装", ((Button) download.findViewById(R.id.btn_ok)).getText().toString());
        assertTrue(shop.log.contains("GET /download/zenrilix.apk []"));
    }

    @Test
    public void updateOnlyForANewerVersionAndGoldOnceADayPerKey() throws Exception {
        login();
        List<String> calls = new ArrayList<>();
        // The proxy view records the name of every method called on it and returns null, so calls
        // lists exactly what the presenter told the view.
        IHomeFragmentView view = (IHomeFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IHomeFragmentView.class}, (p, m, a) -> calls.add(m.getName()) ? null : null);
        HomeFragmentPresenter presenter = new HomeFragmentPresenter(view);
        shop.data.getAsJsonObject("version").addProperty("version_name", "1.0");
        // With equal versions nothing should reach the view, so after the request is logged the
        // test sleeps and idles the main looper to let any late callback land before checking that
        // calls is still empty.
        long asked = asked("/v1/version");
        presenter.toGetVersion("1.0");
        waitFor(() -> asked("/v1/version") > asked);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
        // An app version of 0.9 against the server's 1.0 yields exactly one loadVersion call.
        presenter.toGetVersion("0.9");
        waitFor(() -> calls.contains("loadVersion"));
        assertEquals(List.of("loadVersion"), calls);

        SPUtils.getInstance().putString("golddate", "");
        shop.data.getAsJsonArray("members").get(0).getAsJsonObject().remove("gold_date");
        long day = asked("/v1/member/day");
        List<String> answers = new ArrayList<>();
        ResponseLisener<GiveGold> record = new ResponseLisener<GiveGold>() {
            public void success(GiveGold model) { answers.add("gold " + model.getPoints()); }
            public void failure(String code, String message) { answers.add("failure " + code); }
            public void errorKey() { answers.add("errorKey"); }
        };
        // Four calls give five answers, since other-key alone brings both failure 401 and
        // errorKey, yet the request count rises by only three; golddate is blanked again before
        // the last call, which then fails with 400.
        HomeFragmentModel model = new HomeFragmentModel("test");
        model.getEveryDayGold("test-key", record);
        waitFor(() -> answers.size() == 1);
        model.getEveryDayGold("test-key", record);
        model.getEveryDayGold("other-key", record);
        waitFor(() -> answers.size() == 4);
        SPUtils.getInstance().putString("golddate", "");
        model.getEveryDayGold("test-key", record);
        waitFor(() -> answers.size() == 5);
        assertEquals(List.of("gold 5", "failure ", "failure 401", "errorKey", "failure 400"), answers);
        assertEquals(day + 3, asked("/v1/member/day"));
    }

    /**
     * Counts log lines containing the path; callers take it before an action and compare after,
     * since the log also holds earlier requests.
     */
    private static long asked(String path) {
        return shop.log.stream().filter(l -> l.contains(path)).count();
    }

    /**
     * Returns the first dialog shown so far that is of the given type and still showing, or null,
     * so dismissed dialogs of that type are skipped.
     */
    private static Dialog dialog(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /**
     * Consumes the next started intent, so each call checks a new start; a null extra name checks
     * only the screen.
     */
    private static void assertOpens(HomeActivity home, Class<?> screen, String extra, String value) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
    }
}
