/*
 * Backs a tabbed pager with a list of fragments, using each fragment's getTitle as its tab label.
 * Every method that changes the list calls notifyDataSetChanged, so the pager sees the new count.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lordera.qichechaoren.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private final List<BaseFragment> fragmentList;

    /**
     * Keeps the given list rather than a copy, so the set and add methods below also change the
     * caller's list.
     */
    public TabFragmentAdapter(FragmentManager fm, @NonNull List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }


    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList = new ArrayList<>();
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        // Clears before adding, so the adapter ends up holding exactly the given fragments, in
        // their order.
        this.fragmentList.clear();
        this.fragmentList.addAll(fragmentList);
        notifyDataSetChanged();
    }

    public void addFragmentList(List<BaseFragment> fragmentList) {
        this.fragmentList.addAll(fragmentList);
        notifyDataSetChanged();
    }

    public void addFragment(BaseFragment fragment) {
        this.fragmentList.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions map straight to list indices; the pager calls this when it needs a fragment
        // for a page.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentList.get(position).getTitle();
    }
}
