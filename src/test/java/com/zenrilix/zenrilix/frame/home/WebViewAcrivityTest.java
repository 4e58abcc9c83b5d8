/*
 * Builds the web activity with a URL and a title, then checks the toolbar title and the URL the
 * WebView loaded. The test calls the object registered as the "android" JavaScript interface
 * directly, as page script would. A query-style string with order, price, name, details and type
 * starts PayActivity with a PayBean extra, while an empty string starts nothing and shows a toast.
 */
package com.zenrilix.zenrilix.frame.home;

import android.content.Intent;
import android.webkit.WebView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.ShopTest;
import com.zenrilix.zenrilix.bean.pay.PayBean;
import com.zenrilix.zenrilix.frame.pay.PayActivity;
import com.zenrilix.zenrilix.util.AppConstant;
import com.zenrilix.zenrilix.util.JavaInterFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A web page with its caller's title, whose JS bridge starts the payment of the page's order. */
@RunWith(RobolectricTestRunner.class)
public class WebViewAcrivityTest extends ShopTest {

    @Test
    public void loadsThePageUnderItsTitleAndItsBridgeOpensPayment() throws Exception {
        Intent intent = new Intent().putExtra("web", "http://www.mall.example/wap/app/points.html").putExtra("title", "要玩币介绍");
        WebViewAcrivity page = Robolectric.buildActivity(WebViewAcrivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        assertEquals("要玩币介绍", page.toolBarView.getTitle().getText().toString());
        assertEquals("http://www.mall.example/wap/app/points.html", shadowOf(web).getLastLoadedUrl());

        JavaInterFace bridge = (JavaInterFace) shadowOf(web).getJavascriptInterface("android");
        // The bean takes order, price and type from the string, while its details hold a fixed
        // text instead of the sent name or the empty details value.
        bridge.jsMethod("order=PS1001&price=58.00&name=茶位&details=&type=vr");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayBean bean = (PayBean) pay.getSerializableExtra(AppConstant.PAYINFO_KEY);
        assertEquals("PS1001", bean.getZhifu_order());
        assertEquals("58.00", bean.getZhifu_price());
        assertEquals("要玩购", bean.getZhifu_details());
        assertEquals("vr", bean.getOrder_type());

        // An empty string cannot be parsed, so no activity starts and the failure toast is shown.
        bridge.jsMethod("");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("参数获取失败", ShadowToast.getTextOfLatestToast());
    }
}
