/*
 * Hosts a WebView with JavaScript enabled and a JavaInterFace object exposed to page scripts.
 * Every link the page follows loads inside this WebView. Back moves through the page history
 * before it closes the screen.
 */
package com.zenrilix.zenrilix.frame.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.util.JavaInterFace;

/**
 * 网页：加载 extra "web" 的地址，标题为 extra "title"；网页通过 window.android.jsMethod(...) 发起支付
 */
public class WebViewAcrivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("web");
        setToolBarTitle(title);
        // Without JavaScript, the page could not reach the object registered on the next line.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavaInterFace(this), "android");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url);
    }

    /**
     * Steps back one page while the WebView has history and finishes only when none is left.
     */
    @Override
    public void goBack() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Routes the hardware back key through the same history-first logic as goBack.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }
}
