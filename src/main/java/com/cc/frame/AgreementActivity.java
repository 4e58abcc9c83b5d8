/*
 * Shows the agreement page in a WebView with JavaScript enabled; the back area simply finishes the
 * activity.
 */
package com.cc.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zenrilix.zenrilix.R;

public class AgreementActivity extends Activity {
	private WebView agreement_webView;
	private RelativeLayout rlay_teahouse_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		initialize();
	}
	private void initialize(){
		findID();
		myclick();
	}
	private void findID(){
		rlay_teahouse_back=(RelativeLayout) findViewById(R.id.rlay_teahouse_back);
		agreement_webView=(WebView) findViewById(R.id.agreement_webView);
		WebSettings settings = agreement_webView.getSettings();
		settings.setJavaScriptEnabled(true);
		agreement_webView.loadUrl("http://shop.example/wap/tmpl/document.html");
		// Returning true after loading the URL in the same view keeps every followed link inside
		// this WebView instead of handing it to another app.
		agreement_webView.setWebViewClient(new WebViewClient(){
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            view.loadUrl(url);
	            return true;
	          }
		});
	}
	private void myclick(){
		rlay_teahouse_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
