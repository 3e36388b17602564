package com.lordera.qichechaoren.store.ui;

import android.content.Context;
import android.view.View;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.utils.CacheUtils;

/**
 * Pay now: with "don't remind again" checked, the reminder is marked shown for this user and
 * service type (the flag HttpData reads); the dialog closes and the listener goes on to pay.
 */
class PayNowClickListener implements View.OnClickListener {
    private final PayHintDialog dialog;
    private final Context context;
    private final double serverType;

    PayNowClickListener(PayHintDialog dialog, Context context, double serverType) {
        this.dialog = dialog;
        this.context = context;
        this.serverType = serverType;
    }

    @Override
    public void onClick(View v) {
        if (dialog.checked) {
            CacheUtils.putBoolean(context,
                    "ispaywarn showing" + QicheChaorenApplication.getInstance().getUserId() + serverType, true);
        }
        dialog.dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.Click();
        }
    }
}
