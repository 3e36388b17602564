package com.lordera.qichechaoren.util;

import android.content.Context;

import com.lordera.qichechaoren.framework.util.PageTracker;

import java.util.Map;

/** The old screens' event counter: each event goes to the program's page tracker. */
public class EventTracker {

    public static void trackEvent(Context context, String eventId, Map<String, String> props, int value) {
        PageTracker.recordCustomEvent(eventId);
    }

    public static void track(Context context, String eventId, Map<String, String> props, int value) {
        trackEvent(context, eventId, props, value);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> props, int value) {
        trackEvent(context, eventId, props, value);
    }
}
