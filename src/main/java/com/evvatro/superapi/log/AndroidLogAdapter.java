package com.evvatro.superapi.log;

import android.util.Log;

/** Writes the Logger's lines to logcat. */
public class AndroidLogAdapter implements LogAdapter {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    @Override
    public void close() {
    }
}
