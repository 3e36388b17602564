package com.lordera.qichechaoren.store.store.ui.activity;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/** Pulling the store page down reloads the store; pulling past its end loads the next comments. */
class DetailRefreshListener extends RefreshingListenerAdapter {
    private final StoreDetailActivity_New activity;

    DetailRefreshListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshing() {
        activity.loadStoreWithLocation();
    }

    @Override
    public void onLoadingMore() {
        if (activity.hasMoreComments) {
            activity.pageIndex++;
            activity.loadComments();
        } else {
            activity.finishRefresh();
        }
    }
}
