/*
 * Answers two questions about the device's location settings through the system LocationManager:
 * whether GPS is on, and whether any location source (GPS or network) is on.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Gps信息
 *
 */
public class GpsUtils {
    public static boolean isGpsEnabled(Context context) {
        try {
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            // Any failure in the lookup is reported as GPS enabled.
            return true;
        }
    }
    public static boolean isLocationEnabled(Context context) {
        boolean isOpen = false;
        try {
            LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Either provider alone is enough to count as enabled. Any exception leaves the result
            // false.
            if (gpsEnabled || networkEnabled) {
                isOpen = true;
            }
        } catch (Exception ex) {}
        return isOpen;
    }
}
