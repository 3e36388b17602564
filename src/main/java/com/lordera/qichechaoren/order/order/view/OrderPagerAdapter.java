/*
 * Backs a view pager with a list of OrderTab entries, each giving the fragment and the title for
 * its page position.
 */
package com.lordera.qichechaoren.order.order.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied; the page count is its size and each position maps to the
     * entry at that index.
     */
    private List<OrderTab> fragments;

    public OrderPagerAdapter(FragmentManager fm, List<OrderTab> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).getFragment();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
