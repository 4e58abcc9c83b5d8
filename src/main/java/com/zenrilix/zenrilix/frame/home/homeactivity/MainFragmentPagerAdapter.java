/*
 * Hands the ViewPager fragments by position from a held list and reports its size as the page
 * count.
 */
package com.zenrilix.zenrilix.frame.home.homeactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrilix.zenrilix.frame.baseview.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a list of fragments that may be given after construction with setDatas.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> datas;

    public MainFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> datas) {
        super(fm);
        this.datas = datas;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the pager to pick up
     * the new list.
     */
    public void setDatas(List<BaseFragment> datas) {
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held instance itself, so each list entry must be a distinct fragment.
        return datas.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is not reached before a list is set.
        return datas == null ? 0 : datas.size();
    }
}
