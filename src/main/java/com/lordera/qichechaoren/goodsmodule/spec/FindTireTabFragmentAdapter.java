/*
 * Supplies the fragments and tab titles for a two-tab pager that finds tires either by car model
 * or by specification. The fragment list passed in decides the page count and order, while the
 * titles are fixed, so the fragment for each tab must sit at the matching index.
 */
package com.lordera.qichechaoren.goodsmodule.spec;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindTireTabFragmentAdapter extends FragmentPagerAdapter {

    static final String TAB_CAR = "按车型查找";
    static final String TAB_DESC = "按规格查找";

    final private List<String> tabTitle;
    private List<Fragment> fragmentList;

    public FindTireTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // The titles are built in tab order: index 0 is the car-model tab and index 1 the
        // specification tab. getPageTitle only works for positions 0 and 1.
        this.tabTitle = new ArrayList<String>() {
            {
                add(TAB_CAR);
                add(TAB_DESC);
            }
        };
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the caller's list, not from the two titles. A list longer than
        // two makes getPageTitle fail past index 1.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle.get(position);
    }

}
