package com.lordera.qichechaoren.store.store.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The number picked in the store's phone list is put in the dialer. */
class PhoneDialogClickListener implements DialogInterface.OnClickListener {
    private final StoreDetailServiceActivity activity;

    PhoneDialogClickListener(StoreDetailServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phones.get(which))));
    }
}
