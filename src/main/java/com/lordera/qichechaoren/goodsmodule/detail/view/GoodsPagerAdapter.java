/*
 * Gives a ViewPager its pages from a fragment list supplied by the caller, through
 * FragmentStatePagerAdapter. The page count follows the list size, while the title list is built
 * once with a single entry.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public GoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Only position 0 has a title, so getPageTitle answers for the first page alone.
        titles = new ArrayList<String>() {
            {
                add("商品详情");
            }
        };
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
