/*
 * Pages through a fixed list of prepared ImageViews, adding a page's view to the pager when it is
 * created and removing it when it is destroyed.
 */
package com.zenrilix.myadapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 商品图片大图浏览的适配器
 */
public class DetailsPictureAdapter extends PagerAdapter {
	private List<ImageView> list;

	public DetailsPictureAdapter(List<ImageView> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem must remove it before the same page is
		// instantiated again.
		container.addView(list.get(position));
		// Returning the view itself lets isViewFromObject match pages by identity.
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
