/*
 * Serves the pager the fragment instances from the list it was given and titles each tab by
 * position from a fixed two-entry list. The first title is for the tab of comments shared with
 * photos and the second for all comments.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsCommentTabFragmentAdapter extends FragmentStatePagerAdapter {

    static final String TAB_COMMENT_IMAGE = "晒单评价";
    static final String TAB_COMMENT_ALL = "全部评价";

    private final List<Fragment> fragmentList;
    private final ArrayList<String> tabTitle;

    public GoodsCommentTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // Titles are fixed in this order and matched to fragments by position only; with a single
        // fragment, that fragment gets the first title.
        tabTitle = new ArrayList<String>() {{
            add(TAB_COMMENT_IMAGE);
            add(TAB_COMMENT_ALL);
        }};
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the given instances instead of creating new ones, so the caller keeps its
        // references to them.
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
