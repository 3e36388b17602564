package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.content.Intent;
import android.view.View;

/**
 * The card bag's 兑换 button opens the exchange page; its result (request 1) reloads a tab.
 */
class ToolbarRightClickListener implements View.OnClickListener {
    private final CardBagActivity activity;

    ToolbarRightClickListener(CardBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CardBagExchangeActivity.class), 1);
    }
}
