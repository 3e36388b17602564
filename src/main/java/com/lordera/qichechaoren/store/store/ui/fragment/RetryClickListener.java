package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/** The list's error row: loads the list again from the first page. */
class RetryClickListener implements View.OnClickListener {
    private final NearStoreFragment_V2 fragment;

    RetryClickListener(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefreshBegin(fragment.refreshLayout);
    }
}
