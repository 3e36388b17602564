package com.lordera.qichechaoren.activity;

import android.content.DialogInterface;

import com.lordera.qichechaoren.utils.CacheUtils;

/** The update prompt closed: the check's time is kept (the next check's "sp_huidu_update_2"). */
class UpdateCheckCallback implements DialogInterface.OnDismissListener {
    private final HomeActivityNew activity;

    UpdateCheckCallback(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CacheUtils.putLong("sp_huidu_update_2", System.currentTimeMillis());
    }
}
