/*
 * Pager adapter that serves ScoreFragment pages from a caller-supplied list and labels them from a
 * fixed two-entry title list. getCount follows the fragment list, while getPageTitle indexes the
 * titles, so titles exist only for positions 0 and 1.
 */
package com.lordera.qichechaoren.user.score.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept as the reference passed in; the adapter does not copy it.
     */
    private List<ScoreFragment> fragmentList;

    private List<String> tabTitle;

    public final static String TITLE_GET = "获取";

    public final static String TITLE_USE = "使用";

    public ScoreFragmentAdapter(FragmentManager fm, List<ScoreFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // Anonymous ArrayList subclass filled in order, so position 0 is TITLE_GET and position 1
        // is TITLE_USE.
        tabTitle = new ArrayList<String>() {
            {
                add(TITLE_GET);
                add(TITLE_USE);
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
