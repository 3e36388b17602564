package com.evvatro.nebulaapi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The upload strategy the server last sent, kept in the app's preferences. */
final class PreferenceUtils {

    private static final String NAME = "nebula_strategy";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        Context c = NebulaContext.get();
        return c == null ? null : c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static int getValue(String key, int defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getInt(key, defValue);
    }

    static void saveValue(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }
}
