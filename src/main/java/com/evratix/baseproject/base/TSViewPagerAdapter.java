/*
 * Feeds a list of fragments to a ViewPager by position; the count follows whatever list bindData
 * last gave.
 */
package com.evratix.baseproject.base;

import androidx.fragment.app.*;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, given with bindData.
 */
public class TSViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public TSViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bindData(List<Fragment> fragments) {
        // The caller's list itself is kept, not a copy, so later changes to that list show up
        // after the next notifyDataSetChanged.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
