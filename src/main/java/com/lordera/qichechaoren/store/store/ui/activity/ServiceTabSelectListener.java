package com.lordera.qichechaoren.store.store.ui.activity;

import android.support.design.widget.TabLayout;

/** A category tab chosen by hand scrolls the store's services to that category. */
class ServiceTabSelectListener implements TabLayout.OnTabSelectedListener {
    private final StoreDetailServiceActivity activity;

    ServiceTabSelectListener(StoreDetailServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        if (activity.tabPositions == null || index >= activity.tabPositions.length) {
            return;
        }
        activity.selectedTabIndex = index;
        activity.layoutManager.scrollToPositionWithOffset(activity.tabPositions[index], 0);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}
