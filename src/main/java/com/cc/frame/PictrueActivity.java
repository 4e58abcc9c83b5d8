/*
 * Shows the image URLs held in the static list CCActivity.imag_url as swipeable pages. getDate
 * creates one ImageView per URL and starts its download, and myadapter hands the finished list to
 * a DetailsPictureAdapter on the ViewPager. Pages appear at once and fill in as each image request
 * completes.
 */
package com.cc.frame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.zenrilix.zenrilix.R;
import com.zenrilix.myadapter.DetailsPictureAdapter;
import com.zenrilix.tool.SingleRequestQueue;

import java.util.ArrayList;
import java.util.List;

public class PictrueActivity extends Activity {
	
	private ViewPager viewPager_details;
	
	private List<ImageView> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_details_pictrue);
		initialize();
	}
	private void initialize(){
		findID();
		getDate();
		myadapter();
		
	}
	private void findID(){
		viewPager_details=(ViewPager) findViewById(R.id.viewPager_details);
	}
	/**
	 * Must run before myadapter, which wraps this list; an empty URL list gives a pager with no
	 * pages.
	 */
	private void getDate(){
		list=new ArrayList<>();
		for (int i = 0; i < CCActivity.imag_url.size(); i++) {
			ImageView imageView= new ImageView(this);
			setIamge(CCActivity.imag_url.get(i), imageView);
			// FIT_CENTER scales the whole image to fit the page while keeping its aspect ratio.
			imageView.setScaleType(ScaleType.FIT_CENTER);
			list.add(imageView);	
		}
		
	}
	private void myadapter(){
		viewPager_details.setAdapter(new DetailsPictureAdapter(list));
	}
	/**
	 * A failed download shows the icon_error mipmap in place of the picture.
	 */
	private void setIamge(String url,final ImageView imageView){
		ImageRequest imgRequest = new ImageRequest(url, new Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
			}
		}, 0, 0, Bitmap.Config.RGB_565, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				imageView.setImageResource(R.mipmap.icon_error);
			}
		});
		SingleRequestQueue.getRequestQueue(PictrueActivity.this).add(imgRequest);
	}
}
