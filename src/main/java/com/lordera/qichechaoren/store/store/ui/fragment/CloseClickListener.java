package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.util.AppPrefs;

/**
 * The category store list's ad close button (the block comes back on a later open, see
 * initListeners); on StoreListBaseFragment's error row it loads the list again.
 */
class CloseClickListener implements View.OnClickListener {
    private StoreServiceListFragment listFragment;
    private StoreListBaseFragment baseFragment;

    CloseClickListener(StoreServiceListFragment fragment) {
        this.listFragment = fragment;
    }

    CloseClickListener(StoreListBaseFragment fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (baseFragment != null) {
            baseFragment.onRefreshBegin(baseFragment.refreshView);
            return;
        }
        StoreServiceListFragment.isFirstLoad = false;
        AppPrefs.setLong("time", System.currentTimeMillis());
        listFragment.hideAdvertise();
    }
}
