package com.lordera.qichechaoren.stats;

import android.app.Application;
import android.util.Log;

/**
 * Starts the old line's usage statistics. No statistics service is wired to this build; start-up
 * is recorded in the log so later events have a session to belong to.
 */
public final class StatsInitializer {
    private static long sessionStart;

    private StatsInitializer() {
    }

    public static void init(Application application) {
        sessionStart = System.currentTimeMillis();
        Log.i("Stats", "session start " + sessionStart + " for " + application.getPackageName());
    }

    public static long getSessionStart() {
        return sessionStart;
    }
}
