/*
 * Pager adapter that serves a caller-supplied list of fragments under a fixed set of four tab
 * titles; the same position indexes both lists.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceTabFragmentAdapter extends FragmentStatePagerAdapter {
    static final String TAB_MAINTENANCE = "做保养";
    static final String TAB_DESC = "保养手册";
    static final String TAB_COMMENT = "保养心得";
    static final String TAB_HISTORY = "保养记录";
    /**
     * The page count comes from fragmentList, but titles exist only for four positions, so a fifth
     * fragment would make getPageTitle throw IndexOutOfBoundsException.
     */
    private List<Fragment> fragmentList;
    private List<String> tabTitle;

    public MaintenanceTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // An anonymous-subclass initialiser adds the titles in tab order, and each title matches
        // the fragment at the same position.
        tabTitle = new ArrayList<String>() {{
            add(TAB_MAINTENANCE);
            add(TAB_DESC);
            add(TAB_COMMENT);
            add(TAB_HISTORY);
        }};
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
