package com.lordera.qichechaoren.store.store.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

/** As the store's services scroll, the tab of the category at the top is selected. */
class ServiceScrollListener extends RecyclerView.OnScrollListener {
    private final StoreDetailServiceActivity activity;

    ServiceScrollListener(StoreDetailServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.tabPositions == null || dy == 0) {
            return;
        }
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        int tab = 0;
        for (int i = 0; i < activity.tabPositions.length; i++) {
            if (activity.tabPositions[i] <= first) {
                tab = i;
            }
        }
        if (tab != activity.selectedTabIndex) {
            activity.selectedTabIndex = tab;
            TabLayout.Tab selected = activity.tabLayout.getTabAt(tab);
            if (selected != null) {
                selected.select();
            }
        }
    }
}
