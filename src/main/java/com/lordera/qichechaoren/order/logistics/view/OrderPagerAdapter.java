/*
 * Feeds a ViewPager from a list of BaseFragment pages that setFragments replaces as a whole, and
 * each tab title comes from its fragment's getTitle.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lordera.qichechaoren.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个订单物流切换viewpager适配器
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {
	private final List<BaseFragment> fragments;

	public OrderPagerAdapter(FragmentManager fm) {
		super(fm);
		fragments = new ArrayList<>();
	}

	public void setFragments(List<BaseFragment> fragments) {
		// The final list is cleared and refilled instead of reassigned, so getCount, getItem and
		// getPageTitle always read this one instance.
		this.fragments.clear();
		this.fragments.addAll(fragments);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every current page as removed after
		// notifyDataSetChanged, so all pages are rebuilt from the new list instead of keeping
		// fragments at stale positions.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle();
	}

}
