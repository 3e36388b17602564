package com.evvatro.superapi.log;

import android.util.Log;

import java.util.Map;

import okhttp3.Request;

/**
 * The SDK's logger: Logger.t(tag).d/w/e/http(...), levels 1 debug, 2 warn, 3 error.
 */
public final class Logger {
    private static Settings settings = new Settings();

    private Logger() {
    }

    public static Settings init() {
        settings = new Settings();
        return settings;
    }

    public static Settings getSetting() {
        return settings;
    }

    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static void log(String tag, String message) {
        t(tag).d(message);
    }

    public static void e(String tag, String message) {
        t(tag).e(message);
    }

    public static void close() {
        if (settings.logAdapter != null) {
            settings.logAdapter.close();
        }
    }

    static void write(int level, int priority, String tag, String message) {
        if (level < settings.logLevel || settings.logAdapter == null) {
            return;
        }
        settings.logAdapter.log(priority, tag, String.valueOf(message));
    }

    /** Writes lines under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            write(1, Log.DEBUG, tag, message);
        }

        public void w(String message) {
            write(2, Log.WARN, tag, message);
        }

        public void e(String message) {
            write(3, Log.ERROR, tag, message);
        }

        /** One line for an HTTP exchange: the request, its parameters and the answer. */
        public void http(Request request, Map<String, ?> params, String result) {
            write(1, Log.DEBUG, tag, request.method() + " " + request.url() + " " + params + " -> " + result);
        }
    }
}
