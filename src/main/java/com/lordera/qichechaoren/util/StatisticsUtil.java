package com.lordera.qichechaoren.util;

import android.content.Context;

import java.util.Map;

/** The same event counter under the name some home creators and args call it by. */
public class StatisticsUtil {

    public static void onEvent(Context context, String eventId, Map<String, String> props, int value) {
        EventTracker.trackEvent(context, eventId, props, value);
    }

    public static void trackEvent(Context context, String eventId, Map<String, String> props, int value) {
        EventTracker.trackEvent(context, eventId, props, value);
    }
}
