package com.zenrilix.virtualchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 团购订单各状态页的适配器
 */
public class VirtualFramPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	/**
	 * Position n shows entry n of the caller's list, and FragmentPagerAdapter keeps created
	 * fragments by position, so the order must stay fixed.
	 */
	public VirtualFramPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
