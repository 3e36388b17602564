package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/** Closes the store list page's one-time guide overlay for good. */
class PhoneDialogClickListener implements View.OnClickListener {
    private final StoreListBaseFragment fragment;

    PhoneDialogClickListener(StoreListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.storePresenter.setGuideShown();
        fragment.bgPopup.dismiss();
    }
}
