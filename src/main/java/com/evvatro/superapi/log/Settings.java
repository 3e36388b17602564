package com.evvatro.superapi.log;

import com.evvatro.superapi.utils.SuperUtils;

import java.io.File;

/** The Logger's settings: lowest level written, adapter, log file name. */
public class Settings {
    int logLevel = 1;
    LogAdapter logAdapter = new AndroidLogAdapter();
    private String fileName = "log.txt";

    public Settings logLevel(int level) {
        this.logLevel = level;
        return this;
    }

    public Settings logAdapter(LogAdapter adapter) {
        if (logAdapter != null && logAdapter != adapter) {
            logAdapter.close();
        }
        this.logAdapter = adapter;
        return this;
    }

    public Settings fileName(String name) {
        this.fileName = name;
        return this;
    }

    /** The log file's full path (in the app's files dir), or null before SuperUtils knows the app. */
    public String getLogFileName() {
        if (SuperUtils.getApplication() == null) {
            return null;
        }
        return SuperUtils.getApplication().getFilesDir() + File.separator + fileName;
    }
}
