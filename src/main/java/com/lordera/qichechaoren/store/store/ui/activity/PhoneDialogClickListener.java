package com.lordera.qichechaoren.store.store.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** The number picked in a store's phone list is put in the dialer. */
class PhoneDialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final List<String> phones;

    PhoneDialogClickListener(StoreDetailServiceActivity activity) {
        this(activity, activity.phones);
    }

    PhoneDialogClickListener(Activity activity, List<String> phones) {
        this.activity = activity;
        this.phones = phones;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(which))));
    }
}
