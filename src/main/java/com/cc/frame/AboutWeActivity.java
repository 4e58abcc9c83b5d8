/*
 * Shows an about screen whose version line is formatted from this package's installed versionName,
 * and whose back row closes the screen.
 */
package com.cc.frame;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;

/**
 * 关于我们
 */
public class AboutWeActivity extends Activity {
	private RelativeLayout rlay_about_we_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_we);
		rlay_about_we_back = (RelativeLayout) findViewById(R.id.rlay_about_we_back);
		// If the package lookup fails, the version text keeps its layout default and the exception
		// is only printed.
		try {
			((TextView) findViewById(R.id.tv_about_we_version)).setText(getString(R.string.txt_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Finishing the activity returns to whatever screen started it.
		rlay_about_we_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
