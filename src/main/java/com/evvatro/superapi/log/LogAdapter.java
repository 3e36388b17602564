package com.evvatro.superapi.log;

/** Where the Logger's lines go. */
public interface LogAdapter {
    void log(int priority, String tag, String message);

    void close();
}
