package com.lordera.qichechaoren.superCard.view;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * With many items the card's cities, stores and terms rows end the list instead of sitting under it.
 */
class CityAndStoreFooterItem implements RecyclerArrayAdapter.ItemView {
    private final SuperCardPackageActivity activity;

    CityAndStoreFooterItem(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View rows = activity.cityAndStoreView;
        if (rows.getParent() instanceof ViewGroup) {
            ((ViewGroup) rows.getParent()).removeView(rows);
        }
        return rows;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
