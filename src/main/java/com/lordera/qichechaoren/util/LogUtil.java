package com.lordera.qichechaoren.util;

import com.lordera.qichechaoren.framework.util.LogUtils;

/** The old screens' log under this name: lines go to the program's log. */
public class LogUtil {

    public static void log(String tag, String message) {
        LogUtils.debug(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtils.errorMessage(tag, message);
    }

    public static void error(String tag, String message) {
        LogUtils.errorMessage(tag, message);
    }
}
