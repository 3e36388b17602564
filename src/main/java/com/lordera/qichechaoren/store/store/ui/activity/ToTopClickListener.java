package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

/** The back-to-top button: the store page from its first row. */
class ToTopClickListener implements View.OnClickListener {
    private final StoreDetailActivity_New activity;

    ToTopClickListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.layoutManager.scrollToPositionWithOffset(0, 0);
        activity.toTopView.setVisibility(View.GONE);
    }
}
