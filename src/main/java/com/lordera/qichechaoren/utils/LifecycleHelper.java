package com.lordera.qichechaoren.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs a screen's tasks on the main thread while the screen lives: release() drops the ones still
 * waiting and refuses later ones.
 */
public final class LifecycleHelper {
    private static final Map<Context, LifecycleHelper> HELPERS = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    private LifecycleHelper() {
    }

    public static synchronized LifecycleHelper get(Context context) {
        LifecycleHelper helper = HELPERS.get(context);
        if (helper == null) {
            helper = new LifecycleHelper();
            HELPERS.put(context, helper);
        }
        return helper;
    }

    public void execute(Runnable task) {
        if (!released) {
            handler.post(task);
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Whether the app may use the phone's location. */
    public static boolean hasLocationPermission(android.app.Activity activity) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the phone's location service is on. */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }
}
