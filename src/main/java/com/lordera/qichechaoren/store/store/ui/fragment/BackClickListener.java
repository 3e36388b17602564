package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.View;

/** The category store list's back button: closes its page. */
class BackClickListener implements View.OnClickListener {
    private final StoreServiceListFragment fragment;

    BackClickListener(StoreServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
