/*
 * Pages through a caller-built list of fragments, so position n shows list entry n.
 */
package com.zenrilix.orderchange;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 实物订单各状态页的适配器
 */
public class OrderFram1PagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> list;

	public OrderFram1PagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter keeps the fragments it creates in the manager by position, so the
		// list order must stay fixed once pages exist.
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
