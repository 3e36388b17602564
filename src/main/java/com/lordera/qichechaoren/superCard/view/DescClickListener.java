package com.lordera.qichechaoren.superCard.view;

import android.view.View;

import com.lordera.qichechaoren.framework.util.LoadingHelper;

/**
 * The card page's 使用说明 row shows the card's terms.
 */
class DescClickListener implements View.OnClickListener {
    private final SuperCardPackageActivity activity;

    DescClickListener(SuperCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingHelper.getInstance().show(activity);
        activity.packagePresenter.loadDesc(activity);
    }
}
