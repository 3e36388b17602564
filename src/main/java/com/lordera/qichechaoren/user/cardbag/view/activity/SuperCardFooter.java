package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The card page's list ends with the card's 适用城市 / 适用门店 / 使用须知 rows.
 */
class SuperCardFooter implements RecyclerArrayAdapter.ItemView {
    private final SuperCardPackageActivity activity;

    SuperCardFooter(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View rows = activity.cityHeaderView;
        if (rows.getParent() instanceof ViewGroup) {
            ((ViewGroup) rows.getParent()).removeView(rows);
        }
        return rows;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
