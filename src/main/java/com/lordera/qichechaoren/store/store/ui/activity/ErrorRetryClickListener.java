package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

/** The error row of the collected-store list: a tap loads the list again from the first page. */
class ErrorRetryClickListener implements View.OnClickListener {
    private final StoreCollectionFragment fragment;

    ErrorRetryClickListener(StoreCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefreshBegin(null);
    }
}
