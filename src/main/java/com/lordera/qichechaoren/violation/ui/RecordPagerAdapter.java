package com.lordera.qichechaoren.violation.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.ArrayList;

/** The violation query's record pages, each a titled list (untreated records ...). */
public class RecordPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Pair<String, Fragment>> pages;

    public RecordPagerAdapter(FragmentManager fm, ArrayList<Pair<String, Fragment>> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).second;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }
}
