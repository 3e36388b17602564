/*
 * Feeds a ViewPager the fragment list it is given and titles the pages with two fixed labels,
 * search by vehicle model and search by spec.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public SpecPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Exactly two titles exist, so if the fragment list is longer, getPageTitle throws
        // IndexOutOfBoundsException for any position past 1.
        titles = new ArrayList<String>(){{
            add("按车型查找");
            add("按规格查找");
        }};
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
