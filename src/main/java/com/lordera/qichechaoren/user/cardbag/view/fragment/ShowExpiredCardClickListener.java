package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.view.View;

/**
 * Shows the expired cards below the valid ones.
 */
class ShowExpiredCardClickListener implements View.OnClickListener {
    private final CardVoucherFragment fragment;

    ShowExpiredCardClickListener(CardVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setEmptyState(true, fragment.refreshing);
    }
}
