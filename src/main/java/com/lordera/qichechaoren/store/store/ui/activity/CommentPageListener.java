package com.lordera.qichechaoren.store.store.ui.activity;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/** The customer service row pulled past its end: the store's whole staff list. */
class CommentPageListener extends RefreshingListenerAdapter {
    private final StoreDetailActivity_New activity;

    CommentPageListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingMore() {
        activity.openCustomerService();
    }
}
