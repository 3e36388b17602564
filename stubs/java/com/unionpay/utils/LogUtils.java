// Stand-in for the UnionPay SDK's log helper (com.unionpay.utils.LogUtils): writes to the Android log.
package com.unionpay.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }
}
