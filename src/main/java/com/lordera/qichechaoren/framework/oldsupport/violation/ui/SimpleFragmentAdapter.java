/*
 * Backs a ViewPager with a list of title/fragment pairs: the pair at a position supplies both that
 * page's fragment and its page title, and the list size is the page count. The list is kept by
 * reference, not copied.
 */
package com.lordera.qichechaoren.framework.oldsupport.violation.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Pair;

import java.util.List;

/**
 * 简单fragment适配器
 */
public class SimpleFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Pair<String, Fragment>> mPairs;

    public SimpleFragmentAdapter(FragmentManager fm, List<Pair<String, Fragment>> pairs) {
        super(fm);
        mPairs = pairs;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index straight into the list, so pair order is page order.
        return mPairs.get(position).second;
    }

    @Override
    public int getCount() {
        return mPairs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPairs.get(position).first;
    }
}
