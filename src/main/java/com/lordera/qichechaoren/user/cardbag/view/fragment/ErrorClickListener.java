package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.view.View;

/**
 * The card list's error row loads the first page again.
 */
class ErrorClickListener implements View.OnClickListener {
    private final CardVoucherFragment fragment;

    ErrorClickListener(CardVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFirstPage();
    }
}
