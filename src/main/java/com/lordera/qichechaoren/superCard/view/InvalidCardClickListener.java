package com.lordera.qichechaoren.superCard.view;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the expired cards (the list's second mode, pageIndex 1) from their first page; the tip waits
 * until they come.
 */
class InvalidCardClickListener implements View.OnClickListener {
    private final SuperCardActivity activity;
    private final TextView tip;

    InvalidCardClickListener(SuperCardActivity activity, TextView tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.setEnabled(false);
        activity.pageIndex = 1;
        activity.cardPresenter.setRefreshing(true);
        activity.cardPresenter.loadCards(0, activity);
    }
}
