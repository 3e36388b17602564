/*
 * Pager adapter for the order list tabs: each OrderTab supplies its page fragment and title, and
 * positions index the list directly, so list order is tab order. The list is stored by reference,
 * and the page count follows its current size.
 */
package com.lordera.qichechaoren.order.order.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class OrderListTabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<OrderTab> fragmentList;

    public OrderListTabFragmentAdapter(FragmentManager fm, List<OrderTab> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i).getFragment();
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
