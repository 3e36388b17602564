package com.lordera.qichechaoren.util;

/** The old screens' log under this name. */
public class Logger {

    public static void log(String tag, String message) {
        LogUtil.log(tag, message);
    }
}
