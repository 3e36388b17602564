package com.lordera.qichechaoren.utils;

import android.content.Context;

/** Screen-size arithmetic of the old screens. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to whole pixels at the device's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static long lastClickTime = -1;

    /** True for a second tap within half a second of the last one (the tap is then ignored). */
    public static boolean isFastDoubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Without the location permission: it is asked for (the first city choice still to come). */
    public static void onNoLocationPermission(android.app.Activity activity) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
    }
}
