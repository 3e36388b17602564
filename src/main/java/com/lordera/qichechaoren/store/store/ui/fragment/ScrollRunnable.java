package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/** Scrolls the list's filter bar up under the title, pins the bar there and opens the tapped filter. */
class ScrollRunnable implements Runnable {
    private final NearStoreFragment_V2 fragment;

    ScrollRunnable(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        fragment.nearTopLayout.getLocationInWindow(location);
        fragment.recyclerView.scrollBy(0, location[1] - fragment.headerLayout.getMeasuredHeight());
        fragment.selectorLayout.setVisibility(View.VISIBLE);
        fragment.pendingHeaderRefresh = false;
        fragment.reopenFilterPopup();
    }
}
