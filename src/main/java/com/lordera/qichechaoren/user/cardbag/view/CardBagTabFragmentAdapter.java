/*
 * Pages a supplied list of fragments as tabs, titled from a fixed two-entry list whose order must
 * match the fragments.
 */
package com.lordera.qichechaoren.user.cardbag.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardBagTabFragmentAdapter extends FragmentStatePagerAdapter {

  /**
   * Index 0 is the first tab title and index 1 the second.
   */
  static final String TAB_DISCOUNTCOUPON = "优惠券";
  static final String TAB_CARDVOUCHER = "卡券";

  private final List<Fragment> fragmentList;
  private final ArrayList<String> tabTitle;

  public CardBagTabFragmentAdapter(FragmentManager fm,List<Fragment> fsList){
    super(fm);
    this.fragmentList = fsList;
    // Anonymous ArrayList subclass, filled in its initializer block.
    tabTitle = new ArrayList<String>(){
      {
        add(TAB_DISCOUNTCOUPON);
        add(TAB_CARDVOUCHER);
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

  @Override public CharSequence getPageTitle(int position) {
    // Throws for any position of 2 or more, so the fragment list must not exceed two entries.
    return tabTitle.get(position);
  }
}
