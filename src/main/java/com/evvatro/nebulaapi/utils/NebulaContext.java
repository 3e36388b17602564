package com.evvatro.nebulaapi.utils;

import android.content.Context;

/** The application context the analytics library files and settings live in. */
final class NebulaContext {

    private static volatile Context sContext;

    private NebulaContext() {
    }

    static void set(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to {@link NebulaUtils#init}, else the running application's. */
    static Context get() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = (Context) app;
                }
            } catch (Exception ignored) {
                // no application yet
            }
        }
        return sContext;
    }
}
