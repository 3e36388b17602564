/*
 * A ViewPager for store cards that, on each new adapter, returns to the first page, keeps three
 * pages on either side alive and spaces pages 10 dp apart. setCurrentStore then jumps to a given
 * store's page when the adapter is a StoreMapAdapter.
 */
package com.lordera.qichechaoren.store.map.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lordera.qichechaoren.store.map.entity.Store;
import com.lordera.qichechaoren.utils.DensityUtils;

import java.util.List;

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
        setPageMargin(DensityUtils.dp2px(getContext(), 10));
    }

    public void setCurrentStore(Store store) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof StoreMapAdapter) {
            List<Store> stores = ((StoreMapAdapter) adapter).getStores();
            // indexOf matches through Store's equals; a store not in the list gives -1, and the
            // pager stays on its current page.
            int index = stores.indexOf(store);
            if (index >= 0) {
                setCurrentItem(index);
            }
        }
    }
}
