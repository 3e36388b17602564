package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import com.lordera.qichechaoren.framework.util.LoadingHelper;

/**
 * The card page's 适用城市 row lists the cities the card applies in.
 */
class AreaClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    AreaClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingHelper.getInstance().show(activity);
        activity.packagePresenter.loadCities(activity);
    }
}
