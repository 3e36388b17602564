package com.lordera.qichechaoren.framework.base.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service the Getui SDK runs in (PushManagerHelper.init names it); it only keeps
 * the push connection's process alive, so it binds nothing and restarts when killed.
 */
public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
