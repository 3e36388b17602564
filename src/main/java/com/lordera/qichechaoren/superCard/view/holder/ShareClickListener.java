package com.lordera.qichechaoren.superCard.view.holder;

import android.view.View;

import com.lordera.qichechaoren.store.data.model.StoreBean_V2;

/**
 * An open store's 立即使用 area chooses that store for the card's item.
 */
class ShareClickListener implements View.OnClickListener {
    private final SuperCardShopHolder holder;
    private final StoreBean_V2 item;

    ShareClickListener(SuperCardShopHolder holder, StoreBean_V2 item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onStoreChosen(item);
        }
    }
}
