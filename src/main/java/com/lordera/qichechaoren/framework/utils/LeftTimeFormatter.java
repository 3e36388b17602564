package com.lordera.qichechaoren.framework.utils;

import java.util.Locale;

/**
 * The wait before a card item can be used again, from its seconds left: "02:05:09后可用".
 */
public final class LeftTimeFormatter {
    private LeftTimeFormatter() {
    }

    public static String format(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d后可用", s / 3600, s / 60 % 60, s % 60);
    }
}
