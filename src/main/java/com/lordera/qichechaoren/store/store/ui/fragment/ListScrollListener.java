package com.lordera.qichechaoren.store.store.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Pins the filter bar under the title once the list's own bar has scrolled up to it. */
class ListScrollListener extends RecyclerView.OnScrollListener {
    private final StoreListBaseFragment fragment;

    ListScrollListener(StoreListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.nearTopLayout == null || fragment.selectorLayout == null) {
            return;
        }
        int[] location = new int[2];
        fragment.nearTopLayout.getLocationInWindow(location);
        boolean pinned = !fragment.nearTopLayout.isAttachedToWindow() || location[1] < fragment.titleBar.getMeasuredHeight();
        fragment.selectorLayout.setVisibility(pinned ? View.VISIBLE : View.GONE);
    }
}
