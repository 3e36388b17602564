package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;

import com.lordera.qichechaoren.store.R;

/**
 * The customer service row: its "all" opens the store's staff list; a staff member (tagged with
 * the member's chat account) starts a chat.
 */
class ImStatusListener implements View.OnClickListener {
    private final StoreDetailActivity_New activity;

    ImStatusListener(StoreDetailActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_layout) {
            activity.openCustomerService();
            return;
        }
        Object account = v.getTag(R.id.store_cache_tag);
        if (account instanceof String) {
            activity.imAccount = (String) account;
            activity.startChat();
        }
    }
}
