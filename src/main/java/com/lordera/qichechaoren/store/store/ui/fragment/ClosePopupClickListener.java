package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/** Closes the store list's one-time guide overlay for good. */
class ClosePopupClickListener implements View.OnClickListener {
    private final NearStoreFragment_V2 fragment;

    ClosePopupClickListener(NearStoreFragment_V2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.setBgPopupShown();
        fragment.bgPopup.dismiss();
    }
}
