package cn.udesk.saas.sdk.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /** The time line of the chat: today with am/pm, yesterday, the day before, else the date. */
    public static final class TimeFormatter {

        private TimeFormatter() {
        }

        /**
         * {@code am}/{@code pm} prefix today's time, {@code yesterday}/{@code dayBefore} the two days before,
         * and {@code datePattern} (a date format such as "yyyy-MM-dd HH:mm") anything older.
         */
        public static String format(long time, Context context, String am, String pm, String yesterday,
                                    String dayBefore, String datePattern) {
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(time);
            String hm = new SimpleDateFormat("h:mm", Locale.getDefault()).format(new Date(time));
            int days = dayIndex(now) - dayIndex(then);
            if (days >= 0 && days <= 2) {
                if (days == 0) {
                    return (then.get(Calendar.AM_PM) == Calendar.AM ? am : pm) + " " + hm;
                }
                if (days == 1) {
                    return yesterday + " " + hm;
                }
                if (days == 2) {
                    return dayBefore + " " + hm;
                }
            }
            try {
                return new SimpleDateFormat(datePattern, Locale.getDefault()).format(new Date(time));
            } catch (IllegalArgumentException e) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
            }
        }

        private static int dayIndex(Calendar c) {
            int y = c.get(Calendar.YEAR) - 1;
            return y * 365 + y / 4 - y / 100 + y / 400 + c.get(Calendar.DAY_OF_YEAR);
        }
    }
}
