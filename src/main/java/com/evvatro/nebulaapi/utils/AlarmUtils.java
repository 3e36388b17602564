package com.evvatro.nebulaapi.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The periodic upload of recorded events, every "real interval" seconds (30 unless the server says otherwise). */
final class AlarmUtils {

    private static ScheduledExecutorService sTimer;
    private static ScheduledFuture<?> sTask;

    private AlarmUtils() {
    }

    static synchronized void resetAlarmService() {
        cancel();
        int interval = Math.max(5, PreferenceUtils.getValue("pref_key_real_interval", 30));
        if (sTimer == null) {
            sTimer = Executors.newSingleThreadScheduledExecutor();
        }
        sTask = sTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                UploadUtils.uploadNebulaLog(true);
            }
        }, interval, interval, TimeUnit.SECONDS);
    }

    static synchronized void cancel() {
        if (sTask != null) {
            sTask.cancel(false);
            sTask = null;
        }
    }
}
