/*
 * Checks that the agreement page loads the shop's document URL into its WebView, and that both the
 * agreement and about screens finish on their back buttons. After login, the member tab's order
 * row must open the web view screen with a title, and that screen must load the URL it was given.
 */
package com.cc.frame;

import android.content.Intent;
import android.webkit.WebView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.home.WebViewAcrivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement and about pages, and the order web page the older member tab opens. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest extends OldShopTest {

    @Test
    public void pagesShowAndClose() throws Exception {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals("http://shop.example/wap/tmpl/document.html",
                shadowOf((WebView) agreement.findViewById(R.id.agreement_webView)).getLastLoadedUrl());
        agreement.findViewById(R.id.rlay_teahouse_back).performClick();
        assertTrue(agreement.isFinishing());

        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        about.findViewById(R.id.rlay_about_we_back).performClick();
        assertTrue(about.isFinishing());

        oldLogin();
        CCActivity cc = Robolectric.buildActivity(CCActivity.class).setup().get();
        cc.findViewById(R.id.radioButton_4).performClick();
        // Runs the tab switch immediately so the member fragment's views exist before the order
        // row is looked up.
        cc.getFragmentManager().executePendingTransactions();
        cc.findViewById(R.id.rlay_my_order_product).performClick();
        Intent web = shadowOf(cc).getNextStartedActivity();
        assertEquals("我的订单", web.getStringExtra("title"));
        WebViewAcrivity page = Robolectric.buildActivity(WebViewAcrivity.class, web).setup().get();
        // The web view screen must load exactly the URL carried in the web extra.
        assertEquals(web.getStringExtra("web"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
