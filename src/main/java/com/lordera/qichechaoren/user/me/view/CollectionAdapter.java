/*
 * Backs a fragment pager whose pages come from the caller's fragment list and whose tab titles
 * come from a fixed two-entry list built in the constructor, so page count follows the fragment
 * list while titles exist only for positions 0 and 1.
 */
package com.lordera.qichechaoren.user.me.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends FragmentStatePagerAdapter {

	//tab标题
	static final String TAB_GOODS = "新车收藏";
	static final String TAB_DESC = "店铺收藏";


	/**
	 * fragment集合
	 */
	private List<Fragment> fragmentList;
	/**
	 * 标题名字集合
	 */
	private List<String> tabTitle;

	public CollectionAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
		// The title list always holds exactly two entries in tab order: TAB_GOODS at index 0, then
		// TAB_DESC at index 1.
		tabTitle = new ArrayList<String>(){
			{
				add(TAB_GOODS);
				add(TAB_DESC);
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
