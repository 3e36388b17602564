package com.lordera.qichechaoren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.R;

import java.util.List;

/** The pages of the older order tabs, titled from order_tab_titles_old in page order. */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages;

    public OrderPagerAdapter(FragmentManager manager, List<Fragment> pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] titles = QicheChaorenApplication.getInstance().getResources().getStringArray(R.array.order_tab_titles_old);
        return position < titles.length ? titles[position] : "";
    }
}
