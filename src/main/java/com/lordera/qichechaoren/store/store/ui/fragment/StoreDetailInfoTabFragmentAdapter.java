/*
 * Feeds a caller-supplied list of fragments to a FragmentStatePagerAdapter. The page count and
 * page content come from that list, and titles come from a fixed two-entry list: store details,
 * then store reviews.
 */
package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailInfoTabFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> tabTitle;
    static final String TAB_INFO = "门店详情";
    static final String TAB_COMMENT = "门店评价";

    public StoreDetailInfoTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // Only positions 0 and 1 have titles, so getPageTitle throws IndexOutOfBoundsException if
        // fragmentList holds more than two fragments.
        tabTitle = new ArrayList<String>() {
            {
                add(TAB_INFO);
                add(TAB_COMMENT);
            }
        };
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle.get(position);
    }
}
