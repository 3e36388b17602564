package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import com.lordera.qichechaoren.framework.util.LoadingHelper;

/**
 * The card page's 适用门店 row lists the stores the card applies at.
 */
class StoreClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    StoreClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingHelper.getInstance().show(activity);
        activity.packagePresenter.loadStores(activity);
    }
}
