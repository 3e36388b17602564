package com.lordera.qichechaoren.store.store.ui.activity;

import android.support.design.widget.TabLayout;

/** A tab chosen by hand scrolls the store page to its block. */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final StoreDetailActivity_New activity;

    TabSelectedListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Integer position = activity.tabPositions.get(tab.getPosition());
        if (position != null && !activity.scrollingByHand) {
            activity.layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
