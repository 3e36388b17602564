// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): page visits and errors are
// counted locally and written to logcat; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "Umeng";
    private static int resumed;
    private static int errors;

    public static void onResume(Context context) {
        resumed++;
        Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context);
    }

    public static void reportError(Context context, Throwable error) {
        errors++;
        Log.w(TAG, "reportError", error);
    }

    public static void reportError(Context context, String error) {
        errors++;
        Log.w(TAG, "reportError " + error);
    }

    public static int getReportedErrorCount() {
        return errors;
    }
}
