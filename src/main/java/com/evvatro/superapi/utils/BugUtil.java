package com.evvatro.superapi.utils;

import com.evvatro.superapi.log.Logger;

/** Reports caught exceptions to the SDK log. */
public final class BugUtil {
    private static final String TAG = "BugUtil";

    private BugUtil() {
    }

    public static void postCatchedException(Throwable e) {
        Logger.t(TAG).e(String.valueOf(e));
    }

    public static void logE(String message) {
        Logger.t(TAG).e(message);
    }
}
