/*
 * Persists the last successful fix as JSON and its timestamp in the private preferences file
 * "location_pref". Two readers differ on absence: getSavedLocation substitutes fixed default
 * coordinates, while getStoredLocation returns null. Reads go through the application context.
 */
package com.evvatro.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 保存值
 *
 */
class LocationStorage {

    static void saveCurrentTime(Context context, long millisTime) {
        Context appContext = context.getApplicationContext();
        SharedPreferences.Editor editor =
                appContext.getSharedPreferences("location_pref", Context.MODE_PRIVATE).edit();
        // Zero is never written, because 0 is the "no time" default returned by getCurrentTime.
        if (millisTime != 0) {
            editor.putLong("currentLocationTime", millisTime).apply();
        }
    }

    static long getCurrentTime(Context context) {
        // Returning 0 when nothing is saved makes isCacheValid see a very old time and treat the
        // cache as expired.
        return readLong(context, "currentLocationTime", 0);
    }

    static Location getSavedLocation(Context context) {
        String locationJson = readString(context, "location");
        Location location = null;
        if (!TextUtils.isEmpty(locationJson)) {
            location = JsonUtils.fromJson(locationJson, Location.class);
        }

        // Covers a missing, empty or unparseable value, so this method never returns null.
        if (location == null) {
            //杭州
            location = new Location(30.311191, 120.112448);
        }

        return location;
    }

    private static long readLong(Context context, String key, long defaultValue) {

        Context appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences("location_pref", Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    private static String readString(Context context, String key) {
        return readStringOrDefault(context, key, null);
    }

    private static String readStringOrDefault(Context context, String key, String defaultStr) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences("location_pref", Context.MODE_PRIVATE);
        return sp.getString(key, defaultStr);
    }

    static Location getStoredLocation(Context context) {
        Location location = null;
        String locationJson = readString(context, "location");
        if (!TextUtils.isEmpty(locationJson)) {
            // Yields null when JsonUtils fails to parse.
            location = JsonUtils.fromJson(locationJson, Location.class);

        }
        return location;
    }

    /**
     * Writes with a plain default Gson, while reads use JsonUtils' Gson. Arguments are latitude
     * then longitude, matching the Location constructor order.
     */
    static void saveLocation(Context context, double latitude, double longitude) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("location_pref", Context.MODE_PRIVATE).edit();
        Location location = new Location(latitude, longitude);//经 纬
        Gson gson = new Gson();
        editor.putString("location", gson.toJson(location)).apply();
    }

}
