/*
 * Banner view that wraps a ViewPager and advances it by one page every CYCLE_DELAY milliseconds
 * through a Handler loop. setImageResources installs the ADInfo list and a listener; the listener
 * both loads each page image and handles taps, so it must be non-null before any page is built.
 * startImageCycle and pushImageCycle start and stop the loop, which keeps running until it is
 * stopped.
 */
package com.zenrilix.myview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrilix.tool.ADInfo;

import java.util.ArrayList;

/**
 * 首页自动轮播的广告图
 */
public class ImageCycleView extends FrameLayout {
	/**
	 * 3000 ms between automatic page moves.
	 */
	private static final long CYCLE_DELAY = 3000;
	private ViewPager viewPager;
	private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	private ImageCycleViewListener listener;
	private Handler handler = new Handler();

	private Runnable cycleRunnable = new Runnable() {
		@Override
		public void run() {
			// With zero or one image there is no page to move to, but the loop still reschedules
			// itself below.
			if (infos.size() > 1) {
				// Wraps around to the first page: with 3 images, page 2 goes to (2 + 1) % 3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % infos.size());
			}
			// Re-posting keeps the cycle going until removeCallbacks runs in pushImageCycle or
			// startImageCycle.
			handler.postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 设置轮播的图片
	 */
	public void setImageResources(ArrayList<ADInfo> infos, ImageCycleViewListener listener) {
		this.infos = infos;
		this.listener = listener;
		viewPager.setAdapter(new CycleAdapter());
	}

	/**
	 * 开始轮播
	 */
	public void startImageCycle() {
		// Removing first prevents two pending runnables, which would double the speed if start
		// were called twice.
		handler.removeCallbacks(cycleRunnable);
		handler.postDelayed(cycleRunnable, CYCLE_DELAY);
	}

	/**
	 * 停止轮播
	 */
	public void pushImageCycle() {
		handler.removeCallbacks(cycleRunnable);
	}

	private class CycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A new ImageView is made on each instantiation, and position is captured so a tap
			// reports the page this view was built for.
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(infos.get(position), position, v);
				}
			});
			container.addView(imageView);
			// Image loading is left to the listener, so this view depends on no image library of
			// its own.
			listener.displayImage(infos.get(position).getUrl(), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(ADInfo info, int position, View imageView);
	}
}
