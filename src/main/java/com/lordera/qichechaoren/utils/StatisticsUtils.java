package com.lordera.qichechaoren.utils;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Usage events of the old screens. No analytics service is wired to this build, so events go to
 * the log only.
 */
public final class StatisticsUtils {
    private StatisticsUtils() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes, int value) {
        Log.i("Statistics", eventId + (attributes == null ? "" : " " + attributes) + " " + value);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, 0);
    }
}
