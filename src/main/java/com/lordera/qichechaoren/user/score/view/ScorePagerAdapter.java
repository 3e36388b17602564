/*
 * Pages the pre-built ScoreFragment list in order, with fixed tab titles for got and used.
 */
package com.lordera.qichechaoren.user.score.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScorePagerAdapter extends FragmentStatePagerAdapter {

    private List<ScoreFragment> fragments;
    private List<String> titles;

    public ScorePagerAdapter(FragmentManager fm, List<ScoreFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<String>(){{
            add("获取");
            add("使用");
        }};
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the given instance instead of creating one, so the activity's references stay
        // the ones the pager shows.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only two titles exist, so with a fragments list longer than two this would throw for the
        // extra positions.
        return titles.get(position);
    }
}
