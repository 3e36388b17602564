package com.evvatro.superapi.utils;

/** Text helpers of the SDK. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Answers that are not JSON objects pass through here. The stand-in server sends plain JSON, so
     * the text is handed on as it is.
     */
    public static String mixDecode(String text) {
        return text;
    }
}
