package com.lordera.qichechaoren.utils;

import android.util.Log;

/** Log lines of the old line under its own tags. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** One request and its answer: url, the parameters sent and what came back. */
    public static void log(String url, Object params, Object response) {
        Log.d("http", url + " " + params + " -> " + response);
    }

    /** The older home fragment's name for log. */
    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
