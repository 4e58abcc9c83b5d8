/*
 * A full-screen image viewer that reads a list of image URLs and a start index from the launching
 * Intent. It builds one zoomable page per URL in a ViewPager and keeps a counter text in step with
 * the selected page. A click on an image, its single-tap close callback, or back finishes the
 * activity.
 */
package com.zenrilix.zenrilix.frame.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.ImageLoader;
import com.zenrilix.zenrilix.MyApplication;
import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.adapter.common.ViewPagerAdapter;
import com.zenrilix.zenrilix.frame.basemodel.BitmapCache;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.myview.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

public class PictureScanActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	@Bind(R.id.vp_picture)
	ViewPager vp_picture;
	@Bind(R.id.tv_number)
	TextView tv_number;

	private List<View> listView;

	//传递的值
	private List<String> urls;
	private int startPage;
	private int pageNumber;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasToolbar = false;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_picturescan);
		initData();
	}

	private void initData() {
		Intent getIntent = getIntent();
		urls = getIntent.getStringArrayListExtra("images");
		startPage = getIntent.getIntExtra("PAGE", 0);
		// With no "images" extra nothing is built, so the pager stays empty and the counter keeps
		// its layout text.
		if (urls != null) {
			pageNumber = urls.size();
			initNumber(pageNumber, startPage);
			initViewPager();
		}
	}

	private void initNumber(int cout, int current) {
		// Shows a 1-based position: current 2 with 5 pages gives "3/5".
		tv_number.setText((current + 1) + "/" + cout);
	}

	private void initViewPager() {
		listView = new ArrayList<>();
		for (int i = 0; i < urls.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_picturescan, null);
			ZoomImageView img_picture = (ZoomImageView) view.findViewById(R.id.img_picture);
			img_picture.setLisenter(new ZoomImageView.SingleClickLisenter() {
				@Override
				public void close() {
					finish();
				}
			});
			// Each page gets its own ImageLoader and BitmapCache, all sharing the application
			// request queue.
			img_picture.setImageUrl(urls.get(i), new ImageLoader(MyApplication.getRequestQueue(), new BitmapCache()));
			listView.add(view);
			img_picture.setOnClickListener(this);
		}
		ViewPagerAdapter vpAdapter = new ViewPagerAdapter(listView, this);
		vp_picture.setAdapter(vpAdapter);
		vp_picture.setOnPageChangeListener(this);
		vp_picture.setCurrentItem(startPage);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// pageNumber stays at the URL count, so only the current index changes here.
		initNumber(pageNumber, arg0);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View arg0) {
		finish();
	}

}
