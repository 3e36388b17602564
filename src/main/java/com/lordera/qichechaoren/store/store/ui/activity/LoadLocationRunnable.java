package com.lordera.qichechaoren.store.store.ui.activity;

import com.evvatro.map.LocationHelper;

/** Asks for the user's position for the collected-store list once its view is up. */
class LoadLocationRunnable implements Runnable {
    private final StoreCollectionFragment fragment;

    LoadLocationRunnable(StoreCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            LocationHelper.getInstance(fragment.getContext()).requestLocation(fragment);
        }
    }
}
