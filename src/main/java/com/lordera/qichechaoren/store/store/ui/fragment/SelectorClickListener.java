package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.store.R;

/** A filter of the store list page's bar (1 area, 2 service, 3 sort): opens its drop-down, or closes the open one. */
class SelectorClickListener implements View.OnClickListener {
    private final StoreListBaseFragment fragment;
    private final int mode;

    SelectorClickListener(StoreListBaseFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        boolean open = fragment.selectPopup != null && fragment.selectPopup.isShowing();
        fragment.selectedTab = mode;
        fragment.needsRefresh = !open;
        if (!open) {
            TextView arrow = mode == 1 ? fragment.areaArrowText : mode == 2 ? fragment.serviceArrowText : fragment.promotionArrowText;
            if (arrow != null) {
                arrow.setText(fragment.getString(R.string.shangjiantou));
            }
        }
        fragment.toggleHeaderByScroll();
    }
}
