/*
 * Broadcast receiver whose onReceive takes no action for any intent it is given.
 */
package com.lordera.qichechaoren.framework.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
