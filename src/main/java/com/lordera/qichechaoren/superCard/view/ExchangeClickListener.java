package com.lordera.qichechaoren.superCard.view;

import android.content.Intent;
import android.view.View;

/**
 * The list's footer leads to the super cards, where another card is added by its number.
 */
class ExchangeClickListener implements View.OnClickListener {
    private final SuperCardShopActivity activity;

    ExchangeClickListener(SuperCardShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SuperCardActivity.class));
    }
}
