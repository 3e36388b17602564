/*
 * Stand-in for the page-statistics SDK's tracker (com.stats.tracker, not served): page start/end
 * pairs are timed and written to the log; no statistics service is wired to this build.
 */
package com.stats.tracker;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class StatisticsTracker {
    private static final Map<String, Long> started = new HashMap<>();

    private StatisticsTracker() {
    }

    public static synchronized void onPageStart(String page) {
        started.put(page, System.currentTimeMillis());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = started.remove(page);
        if (start != null) {
            Log.i("StatisticsTracker", page + " shown " + (System.currentTimeMillis() - start) + " ms");
        }
    }
}
