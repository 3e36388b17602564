/*
 * Pages a fixed list of prebuilt views, with one title per position; titles must be at least as
 * long as views or getPageTitle throws IndexOutOfBoundsException. instantiateItem adds the view
 * itself and returns it as the page key. isViewFromObject therefore compares by identity, and
 * destroyItem removes that same object.
 */
package com.evvatro.weex.qccrview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {

    private List<String> titles;
    private List<View> views;

    public CardPagerAdapter(List<View> views, List<String> titles){
        if (this.views != null) {
            this.views.clear();
        }
        this.views = views;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
