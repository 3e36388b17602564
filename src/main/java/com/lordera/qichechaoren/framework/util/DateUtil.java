package com.lordera.qichechaoren.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and today-based calculations.
 */
public final class DateUtil {
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy/MM/dd", "yyyy.MM.dd", "yyyyMMdd"};

    private DateUtil() {
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Midnight today. */
    public static Date getTodayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1..12 */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Milliseconds since the epoch in the given pattern. */
    public static String formatTimestamp(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTimestamp(millis, pattern);
    }

    /** A date text ("2020-01-02 ..." and the like) re-formatted; unparsable text comes back as it is. */
    public static String formatDate(String text, String pattern) {
        return convertDateFormat(text, pattern);
    }

    public static String convertDateFormat(String text, String pattern) {
        Date date = parse(text);
        return date == null ? text : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Whole days from today's midnight to the time (negative when past). */
    public static int getDaysFromToday(long millis) {
        long diff = millis - getTodayStart().getTime();
        return (int) Math.floor(diff / (24d * 60 * 60 * 1000));
    }

    /** Whole calendar days from the first date to the second (null: today). */
    public static int compareDate(Date first, Date second) {
        long to = second == null ? System.currentTimeMillis() : second.getTime();
        return getDaysFromToday(to) - getDaysFromToday(first.getTime());
    }

    /** As above for a time given as text: epoch milliseconds or a date; 0 when it can't be read. */
    public static int getDaysFromToday(String text) {
        if (text != null && text.trim().matches("\\d+") && text.trim().length() != 8) {
            return getDaysFromToday(Long.parseLong(text.trim()));
        }
        Date date = parse(text);
        return date == null ? 0 : getDaysFromToday(date.getTime());
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String p : INPUT_PATTERNS) {
            try {
                return new SimpleDateFormat(p, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }
}
