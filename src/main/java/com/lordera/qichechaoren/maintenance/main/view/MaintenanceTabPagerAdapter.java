/*
 * Gives the ViewPager the fragment list passed in by the caller, with a fixed set of four tab
 * titles. The count follows the list size, while titles are looked up by position. The list
 * therefore needs at most four fragments, in the same order as the titles.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> pageTitles;

    public MaintenanceTabPagerAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
        // Double-brace initialization makes an anonymous ArrayList subclass. The titles mean: do
        // maintenance, maintenance manual, maintenance experience, maintenance records.
        pageTitles = new ArrayList<String>(){
            {
                add("做保养");
                add("保养手册");
                add("保养心得");
                add("保养记录");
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
        // A position of 4 or higher has no title and throws IndexOutOfBoundsException.
        return pageTitles.get(position);
    }
}
