package com.evvatro.nebulaapi.utils;

import android.util.Log;

/** Debug output of the analytics library (on only while {@link #enabled}). */
public final class ExternalLogger {

    public static volatile boolean enabled;

    private ExternalLogger() {
    }

    public static void logger(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
