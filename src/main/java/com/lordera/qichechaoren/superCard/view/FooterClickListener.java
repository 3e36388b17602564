package com.lordera.qichechaoren.superCard.view;

import android.view.View;

/**
 * The list's load-more row asks for the next page, as a pull-up does.
 */
class FooterClickListener implements View.OnClickListener {
    private final SuperCardActivity activity;

    FooterClickListener(SuperCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLoadBegin(activity.mPullRefreshView);
    }
}
