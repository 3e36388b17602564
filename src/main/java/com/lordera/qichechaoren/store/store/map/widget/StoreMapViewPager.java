/*
 * A ViewPager for store cards. Each time an adapter is set, it resets to the first page, keeps
 * three pages on each side alive and puts a 10dp gap between pages. setCurrentStore jumps to a
 * store's page, but only when the adapter is a StoreMapPagerAdapter.
 */
package com.lordera.qichechaoren.store.store.map.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class StoreMapViewPager extends ViewPager {
    public StoreMapViewPager(Context context) {
        super(context);
    }

    public StoreMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
        setOffscreenPageLimit(3);
        setPageMargin(ScreenUtils.dpToPx(getContext(), 10.0F));
    }

    public void setCurrentStore(Store store) {
        PagerAdapter adapter = getAdapter();
        if (!(adapter instanceof StoreMapPagerAdapter)) {
            return;
        }
        // indexOf compares stores with equals. A store that is not in the list gives -1 and leaves
        // the page unchanged.
        int index = ((StoreMapPagerAdapter) adapter).getStores().indexOf(store);
        if (index >= 0) {
            setCurrentItem(index);
        }
    }
}
