package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.util.AppPrefs;

/** Closes the category store list's ad block; it comes back on a later day (see initListeners). */
class CloseClickListener implements View.OnClickListener {
    private final StoreServiceListFragment fragment;

    CloseClickListener(StoreServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StoreServiceListFragment.isFirstLoad = false;
        AppPrefs.setLong("time", System.currentTimeMillis());
        fragment.hideAdvertise();
    }
}
