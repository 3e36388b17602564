package com.lordera.qichechaoren.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The older order list's pages, one list fragment per order status; a page's tab is named by the
 * status its fragment was created with ("status" in its arguments).
 */
public class OrderListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public OrderListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int status = fragments.get(position).getArguments().getInt("status");
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已取消";
            case 6:
                return "退款/售后";
            default:
                return "全部";
        }
    }
}
