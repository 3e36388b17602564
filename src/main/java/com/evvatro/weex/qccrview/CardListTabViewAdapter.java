/*
 * Feeds a ViewPager from a fixed list of page views and a matching list of titles. Each page's key
 * object is its own View, which isViewFromObject compares by identity. Pages are added to and
 * removed from the container directly, and every page is reported as changed when the data set is
 * refreshed.
 */
package com.evvatro.weex.qccrview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardListTabViewAdapter extends PagerAdapter {
    private List<View> viewList;
    private List<String> titles;

    public CardListTabViewAdapter(List<View> viewList, List<String> titles) {
        if(this.viewList!=null){
            this.viewList.clear();
        }
        this.viewList = viewList;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from viewList only, so titles must hold at least as many entries.
        return viewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached to the container, so it must have no other parent at this point.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }
}
