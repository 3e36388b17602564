/*
 * Pager adapter for the goods detail tabs: pages come from the caller's fragment list, and titles
 * come from a fixed list of three tab names in goods, details, comments order.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商品详情vp的适配器。
 */
public class GoodsTabFragmentAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragmentList;
    private List<String> tabTitle;
    static final String TAB_GOODS = "商品";
    static final String TAB_DESC = "详情";
    static final String TAB_COMMENT = "评价";

    public GoodsTabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        // getCount follows the fragment list but there are only three titles, so a fourth fragment
        // would make getPageTitle throw IndexOutOfBoundsException; fragments must be ordered to
        // match these titles.
        tabTitle = new ArrayList<String>() {{
            add(TAB_GOODS);
            add(TAB_DESC);
            add(TAB_COMMENT);
        }};
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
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
