package com.lordera.qichechaoren.store.store.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * As the store page scrolls, the tab of the block at the top is selected (store, mall, services,
 * reviews) and the back-to-top button shows once the first row is gone.
 */
class DetailScrollListener extends RecyclerView.OnScrollListener {
    private final StoreDetailActivity_New activity;

    DetailScrollListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        activity.toTopView.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        if (dy == 0) {
            return;
        }
        int tab = 0;
        for (Map.Entry<Integer, Integer> entry : activity.tabPositions.entrySet()) {
            if (entry.getValue() <= first && entry.getKey() > tab) {
                tab = entry.getKey();
            }
        }
        TabLayout.Tab selected = activity.storeTabLayout.getTabAt(tab);
        if (selected != null && !selected.isSelected()) {
            activity.scrollingByHand = true;
            selected.select();
            activity.scrollingByHand = false;
        }
    }
}
