package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

import com.lordera.qichechaoren.store.R;

/** A filter of the store list's bar (1 area, 2 service, 3 sort): opens its drop-down, or closes the open one. */
class FilterClickListener implements View.OnClickListener {
    private final NearStoreFragment_V2 fragment;
    private final int type;

    FilterClickListener(NearStoreFragment_V2 fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        boolean open = fragment.filterPopup != null && fragment.filterPopup.isShowing();
        fragment.pendingFilterType = type;
        fragment.pendingHeaderRefresh = !open;
        if (!open) {
            android.widget.TextView arrow = type == 1 ? fragment.areaArrowText : type == 2 ? fragment.serviceArrowText : fragment.promotionArrowText;
            if (arrow != null) {
                arrow.setText(fragment.getString(R.string.shangjiantou));
            }
        }
        fragment.handleScrollState();
    }
}
