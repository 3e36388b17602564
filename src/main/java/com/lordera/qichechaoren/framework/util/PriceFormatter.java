/*
 * Static text helpers used across the app. They cover money formatting with DecimalFormat "0.##",
 * reshaping "yyyy-MM-dd HH:mm:ss" date strings into shorter forms, regex checks for phone numbers,
 * e-mail, passwords and codes, and small string tools. Money methods taking a long read it as
 * cents and divide by 100; those taking a Double or double read yuan directly. Each call builds
 * its own SimpleDateFormat or DecimalFormat, so no formatter state is shared between calls. The
 * methods at the end forward to these helpers under other names.
 */
package com.lordera.qichechaoren.framework.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Period;

/**
 * 格式化字符串
 *
 */
public class PriceFormatter {
    /**
     * isEmptyText compares against this, so the four-letter text "null" counts as empty too.
     */
    private static String nullString = "null";

    /**
     * 格式化人民币,传null 转化为￥0
     *
     * @param price
     * @return
     */
    public static String formatYuanNullable(Double price) {
        String priceStr = "￥0";
        if (price != null) {
            // Math.abs drops the sign, so -12.5 and 12.5 both give "￥12.5". "0.##" keeps at most
            // two decimals and no trailing zeros, so 3.0 gives "￥3".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            priceStr = "￥" + decimalFormat.format(Math.abs(price));
        }
        return priceStr;
    }

    /**
     * 格式化人民币
     *
     * @param price :单位分
     * @return
     */
    public static String formatYuan(long price) {
        // Same result as formatYuanSigned, including the "-￥" prefix for negative cents.
        return PriceFormatter.formatYuanSigned(price);
    }

    /**
     * 格式化人民币
     *
     * @param price :单位分
     * @return
     */
    public static String formatYuanSigned(long price) {
        String priceStr;
        // Zero is short-cut to "￥0". Otherwise the sign goes before the ￥ and the absolute cents
        // are divided by 100: 1050 gives "￥10.5", -1050 gives "-￥10.5", and 100 gives "￥1".
        if (price == 0) {
            priceStr = "￥0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            if (price > 0) {
                priceStr = "￥" + decimalFormat.format(Math.abs(price) / 100d);
            } else {
                priceStr = "-￥" + decimalFormat.format(Math.abs(price) / 100d);
            }
        }
        return priceStr;
    }

    /**
     * 格式化金额
     *
     * @param price :单位分
     * @return
     */
    public static String formatAmount(long price) {
        String priceStr;
        // Like formatYuanSigned without the currency sign: -1050 gives "-10.5", and 2000 gives
        // "20".
        if (price == 0) {
            priceStr = "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            if (price > 0) {
                priceStr = decimalFormat.format(Math.abs(price) / 100d);
            } else {
                priceStr = "-" + decimalFormat.format(Math.abs(price) / 100d);
            }
        }
        return priceStr;
    }


    /**
     * 格式化金额，不取绝对值
     *
     * @param price :单位分
     * @return
     */
    public static String formatAmountRaw(long price) {
        String priceStr;
        if (price == 0) {
            priceStr = "0";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            // Here DecimalFormat itself supplies the sign, so -1050 gives "-10.5", the same as
            // formatAmount.
            priceStr = decimalFormat.format(price / 100d);
        }
        return priceStr;
    }

    /**
     * 截取日期时间到年月
     *
     * @param str
     * @return
     */
    public static String formatDateYearMonth(String str) {
        // Empty input returns "" before any parsing. Other text is read as "yyyy-MM-dd HH:mm:ss"
        // and rewritten with an unpadded month, so "2015-03-08 10:00:00" gives "2015.3".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String format = "yyyy.M";
        sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 日期时间格式化为 yyyy.M.d
     */
    public static String formatDateYmd(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            // Text that does not parse is returned as given, and null becomes "". A parsed
            // "2015-03-08 10:00:00" gives "2015.3.8".
            return str == null ? "" : str;
        }

        return new SimpleDateFormat("yyyy.M.d").format(date);
    }

    public static int monthsSince(String dateStr) {
        Date now = new Date();
        long nowDateTime = now.getTime();

        // The start comes from parseDateToMillis, and the current time is passed as
        // monthsBetween's first argument.
        long startDateTime = parseDateToMillis(dateStr);
        return monthsBetween(nowDateTime, startDateTime);
    }

    /**
     * 截取日期时间(2015-1-1格式)
     *
     * @param str
     * @return
     */
    public static String formatDateNoPadding(String str) {
        String chName = null;
        try {
            // Unparseable or null text is returned as given. "2015-01-01 08:00:00" gives
            // "2015-1-1".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(str);
            sdf = new SimpleDateFormat("yyyy-M-d");
            chName = sdf.format(date);
        } catch (Exception e) {
            chName = str;
        }

        return chName;
    }

    /**
     * 判断一个字符串是汉字或者 字母数字组成
     *
     * @param s
     * @return
     */
    public static boolean isChineseOrAlphanumeric(String s) {
        // \w covers ASCII letters, digits and underscore, so "车_1" matches. The + needs at least
        // one character, so "" does not.
        return Pattern.compile("[\u4e00-\u9fa5\\w]+").matcher(s).matches();

    }

    /**
     * 判断是否为4-10位数字
     *
     * @param mobiles
     * @return
     */
    public static boolean isDigitsLength4To10(String mobiles) {
        if (isEmptyText(mobiles)) return false;
        // Exactly 4 to 10 ASCII digits. Blank or "null" text fails before the regex runs.
        return Pattern.compile("^\\d{4,10}$").matcher(mobiles).matches();
    }


    /**
     * 判断一个字符串是否有中文
     *
     * @param str
     * @return
     */
    public static boolean containsChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regEx = "[\u4e00-\u9fa5]";
        Matcher matcher = Pattern.compile(regEx).matcher(str);
        // find() succeeds on a single CJK character anywhere in the string, not only when the
        // whole string is Chinese.
        return matcher.find();
    }


    /**
     * 判断email格式是否正确
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if (isEmptyText(email)) return false;
        // The local part is letters, digits, _, - and . before the @. Then comes either a
        // bracketed three-number IPv4 prefix or dotted labels, ending in a 2-4 letter or 1-3 digit
        // last part and an optional ].
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 验证手机号码（1开头的11位数字）
     *
     * @param mobiles
     * @return boolean
     */
    public static boolean isMobileNumber(String mobiles) {
        if (isEmptyText(mobiles)) return false;
        // A 1 followed by exactly ten more digits: "13812345678" passes, while "+8613812345678"
        // and "1381234567" do not.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 密码格式
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        if (isEmptyText(password)) return false;
        // matches() must cover the whole input even without a trailing $, so the text must be 6 to
        // 20 ASCII letters or digits with no symbols.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]{6,20}");
        return pattern.matcher(password).matches();
    }

    /**
     * 判断字符串是否为空或者null
     *
     * @param str
     * @return
     */
    public static boolean isEmptyText(String str) {
        // True for null, "" and the literal text "null". Whitespace-only text such as " " is not
        // empty here (see isBlank).
        return TextUtils.isEmpty(str) || "".equals(str) || nullString.equals(str);
    }

    /**
     * 判断一个字符串是字母数字组成并且都是大写字母
     *
     * @param s
     * @return
     */
    public static boolean isUpperAlphanumeric(String s) {
        if (isEmptyText(s)) return false;
        // Only digits and capital A-Z: "AB12" passes, while "ab12" and "AB-12" fail.
        return Pattern.compile("^[0-9A-Z]+$").matcher(s).matches();
    }


    /**
     * 格式化时间
     * <p/>
     * 今天:12:00  昨天:12:00    1970-01-01
     *
     * @param rawTimeString
     * @return
     */
    public static String formatRelativeDateTime(String rawTimeString) {
        return formatTodayOrYesterday(rawTimeString);
    }

    /**
     * 解析带?的url的带参数
     *
     * @param urlInfo
     * @return
     */
    public static Map<String, String> parseUrlParams(String urlInfo) {
        Map<String, String> ret = new HashMap<String, String>();

        if (urlInfo.contains("?")) {
            String[] url1 = urlInfo.split("\\?");
            if (url1 != null) {
                ret.put("schema", url1[0]);
                // Parameters are read only when there are exactly two pieces. Text with a second
                // "?", or ending in "?" (split drops the trailing empty piece), yields just the
                // schema.
                if (url1.length == 2) {
                    String[] params = url1[1].split("&");
                    if (params.length > 0) {
                        for (String param : params) {
                            String[] str = param.split("=");
                            ret.put(str[0], str.length > 1 ? str[1] : "");
                        }
                    }
                }

            }
        } else {
            ret.put("schema", urlInfo);
        }

        return ret;
    }

    /**
     * 隐藏中间四位的手机号码
     *
     * @param number
     * @return
     */
    public static String maskPhoneNumber(String number) {
        if (!isMobileNumber(number)) return number;
        // Only valid 11-digit mobiles are masked, hiding digits 4 to 7: "13812345678" gives
        // "138****5678". Anything else comes back unchanged.
        return number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 将text文字变成 ...
     *
     * @param text
     * @return
     */
    public static String truncateDesc(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // Text of up to 60 characters is returned whole. Longer text keeps its first 60 characters
        // plus "...", 63 characters in all.
        if (text.length() <= 60)
            return text;
        StringBuilder sb = new StringBuilder();
        return sb.append(text.substring(0, 60)).append("...").toString();
    }

    /**
     * double => String ("0.##")
     *
     * @param number
     * @return
     */
    public static String formatDecimal(Double number) {
        if (number == null) return "0";
        // Null gives "0". The sign is dropped, so -2.5 gives "2.5".
        return new DecimalFormat("0.##").format(Math.abs(number));
    }

    /**
     * 取得中文的金钱(long型)*
     *
     * @param price
     * @return
     */
    public static String formatYuanChinese(long price) {
        if (price == 0) {
            return "0元";
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // The sign is dropped, so -1050 gives "10.5元". The division is in double.
        return decimalFormat.format(Math.abs(price / 100d)) + "元";
    }


    /**
     * 截取日期时间到年月
     *
     * @param rawDisDate
     * @return
     */
    public static String toYearMonthSafe(String rawDisDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(rawDisDate);
            sdf = new SimpleDateFormat("yyyy.M");
            // Any failure, including null input, falls through to return the input unchanged.
            return sdf.format(date);
        } catch (Exception e) {
        }
        return rawDisDate;
    }

    /*
     * yyyy-MM-dd HH:mm:ss 解析为 yyyy.M.d 后以-连接*
     */
    public static String formatDateRange(String rawDate1, String rawDate2) {
        // Each side falls back to its own raw text on failure. "2015-01-05 00:00:00" and
        // "2015-02-10 08:00:00" give "2015.1.5-2015.2.10".
        return formatDateYmd(rawDate1) + "-" + formatDateYmd(rawDate2);
    }

    /**
     * yyyy/M*
     *
     * @param str
     * @return
     */
    public static String formatDateSlashMonth(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parsed "2015-03-08 10:00:00" gives "2015/3".
        sdf = new SimpleDateFormat("yyyy/M");

        return sdf.format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss到millis*
     *
     * @param time
     * @return
     */
    public static long parseDateToMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so text that fails with a ParseException yields the present
        // moment in milliseconds rather than an exception.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatOneDecimal(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Always exactly one decimal: 3 gives "3.0".
        return decimalFormat.format(d);
    }

    public static String formatTodayOrYesterday(String rawTimeString) {
        // parse(String) reads from the start and ignores trailing text, so "2015-01-01 12:30:45"
        // parses with its seconds dropped.
        SimpleDateFormat simpleDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Null and "" come back as given.
        if (rawTimeString == null || "".equals(rawTimeString)) {
            return rawTimeString;
        }
        Date rawTime = null;
        try {
            rawTime = simpleDf.parse(rawTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar lastChatCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.YEAR, lastChatCal.get(Calendar.YEAR));
        todayCal.set(Calendar.MONTH, lastChatCal.get(Calendar.MONTH));
        todayCal.set(Calendar.DAY_OF_MONTH, lastChatCal.get(Calendar.DAY_OF_MONTH));
        // Midnight of today. The millisecond field keeps its current value.
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.set(Calendar.YEAR, lastChatCal.get(Calendar.YEAR));
        yesterdayCal.set(Calendar.MONTH, lastChatCal.get(Calendar.MONTH));
        // Subtracting one day lets the lenient Calendar roll back across a month or year, so on
        // March 1 this becomes the last day of February.
        yesterdayCal.set(Calendar.DAY_OF_MONTH, lastChatCal.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCal.set(Calendar.MINUTE, 0);
        yesterdayCal.set(Calendar.SECOND, 0);
        lastChatCal.setTime(rawTime);
        // The time part is the text after the first space, so the input needs a space-separated
        // time.
        String timeWithoutDate = rawTimeString.split(" ")[1];
        // A moment after today's midnight shows "今天" plus the time cut at its last colon:
        // "12:30:45" becomes "今天12:30", while "12:30" becomes "今天12".
        if (lastChatCal.after(todayCal)) {
            if (timeWithoutDate.contains(":")) {
                return "今天" + (timeWithoutDate.substring(0, timeWithoutDate.lastIndexOf(":")));
            }
            return "今天" + timeWithoutDate;
        } else if (lastChatCal.before(todayCal) && lastChatCal.after(yesterdayCal)) {
            if (timeWithoutDate.contains(":")) {
                return "昨天" + (timeWithoutDate.substring(0, timeWithoutDate.lastIndexOf(":")));
            }
            return "昨天" + timeWithoutDate;
        } else {
            return rawTimeString.split(" ")[0];
        }
    }

    public static String formatDateYmdFromMillis(long timeMillis) {
        SimpleDateFormat simpleDf = new SimpleDateFormat("yyyy-MM-dd");
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so the
        // boxed long is formatted directly.
        return simpleDf.format(timeMillis);
    }

    /** Seconds left as hours, minutes and seconds: 3725 gives "01:02:05". */
    public static String formatTime(long seconds) {
        // Hours do not wrap at 24: 90000 gives "25:00:00".
        return String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The time from now (ms) to a moment (ms) as hours, minutes and seconds ("00:00:00" once past). */
    public static String formatCountdown(long moment, long now) {
        return formatTime(Math.max(0, (moment - now) / 1000));
    }

    public static String formatYuanFloat(float price) {
        // Unlike formatYuanNullable, the sign is kept: -3.5f gives "￥-3.5".
        return "￥" + new DecimalFormat("0.##").format(price);
    }

    /**
     * @param count
     * @return 一万及以上以“万”为单位显示，保留一位小数，其余正常显示。例：
     *         1.0万、6.8万、100.0万、120.7万、20000.0万、40000.5万
     */
    public static String formatCountWan(long count) {
        // Below 10000 the count is printed as is. From 10000 up it is divided by 10000 and shown
        // with one decimal: 10000 gives "1.0万", and 68000 gives "6.8万".
        if (count < 10000) {
            return "" + count;

        } else {
            return new DecimalFormat("0.0").format((count / 10000d)) + "万";
        }
    }


    public static String monthStartTime(int year, int month) {
        // Day 1 is set before the month, so a current day such as the 31st cannot roll a shorter
        // month into the next. Date counts years from 1900 and months from 0, so (2015, 3) gives
        // "2015-03-01 00:00:00".
        Date date = new Date();
        date.setDate(1);
        date.setYear(year - 1900);
        date.setMonth(month - 1);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 计算两个时间相差的月数
     *
     * @param old  较早的时间
     * @param curr 较晚的时间
     * @return
     */
    public static int monthsBetween(long old, long curr) {
        // Joda's standard Period splits the span into years, months, weeks, days and smaller
        // fields. Only years and months are summed, so 1 year, 2 months and 3 weeks gives 14.
        Period p = new Period(old, curr);
        LogUtils.debug("getMonthDifference", (p.getMonths()) + "");
        return p.getYears() * 12 + p.getMonths();
    }

    public static int countOccurrences(String str, String el) {
        int count = 0;
        // Each character is compared as a one-character string, so an el of any other length is
        // never counted. ("a,b,c", ",") gives 2.
        for (int i = 0; i <= str.length() - 1; i++) {
            String oneChar = str.substring(i, i + 1);
            if (oneChar.equals(el)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 将手机号由
     * 13800000000
     * 转为：
     * 138 0000 0000
     *
     * @param phoneNumber
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() >= 11) {
            StringBuilder sb = new StringBuilder(phoneNumber);
            // The later position is inserted first, so the insert at 3 does not shift it:
            // "13800000000" becomes "138 0000 0000". Null or shorter input is returned unchanged.
            sb.insert(7, ' ');
            sb.insert(3, ' ');
            return sb.toString();
        }
        return phoneNumber;
    }

    /**
     * 文本超出一定长度用...表示
     *
     * @param str
     * @param maxLength 最大有效长度
     * @return
     */
    public static String ellipsize(String str, int maxLength) {
        if (str != null && str.length() > maxLength) {
            // A string longer than maxLength keeps maxLength characters plus "...": ("abcdef", 3)
            // gives "abc...".
            return str.substring(0, maxLength) + "...";
        }
        return str;
    }

    public static void setViewBorderColor(View view, String color, int radius, int elevation) {
        // The view's background must already be a GradientDrawable for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(ScreenUtils.dpToPx(view.getContext(), 1.0F), Color.parseColor(color));
        // The fill is the same colour with alpha 0x30 in front, so "#FF0000" becomes "#30FF0000".
        // The input needs six-digit "#RRGGBB" form for the result to be a valid eight-digit
        // colour.
        drawable.setColor(Color.parseColor("#30" + color.replace("#", "")));
    }


    // Names the callers use for the helpers above.

    public static boolean isEmpty(String str) {
        return isEmptyText(str);
    }

    public static boolean isBlank(String str) {
        // Trims first, so null, "   " and " null " all count as blank.
        return str == null || isEmptyText(str.trim());
    }

    /** Cents as "￥12.5" ("-￥..." when negative). */
    public static String formatPrice(long cents) {
        return formatYuanSigned(cents);
    }

    /** Yuan as "￥12.5". */
    public static String formatPrice(double yuan) {
        // The double is boxed into the Double parameter, so it is never null here, and the sign is
        // dropped.
        return formatYuanNullable(yuan);
    }

    /** A price given as text (as a feed sends it) as HTML, its whole yuan larger: see toPriceHtml. */
    public static String formatPrice(String price) {
        return toPriceHtml(price);
    }

    /** A price given as text ("12.50" or "￥12.50") as HTML: "￥<big>12</big>.50"; text without a number stays as it is. */
    public static String toPriceHtml(String price) {
        // Both the full-width ￥ and the ¥ sign are stripped before the number check.
        String number = price == null ? "" : price.replace("￥", "").replace("¥", "").trim();
        // Only unsigned digits with an optional fraction pass. "-12", "12." and "约12" are returned
        // as given, and null gives "".
        if (!number.matches("\\d+(\\.\\d+)?")) {
            return price == null ? "" : price;
        }
        int dot = number.indexOf('.');
        // "12.50" gives "￥<big>12</big>.50", and "8" gives "￥<big>8</big>".
        return "￥<big>" + (dot < 0 ? number : number.substring(0, dot)) + "</big>" + (dot < 0 ? "" : number.substring(dot));
    }

    public static String format(long cents) {
        return formatYuanSigned(cents);
    }

    public static String format(double yuan) {
        return formatYuanNullable(yuan);
    }

    public static String formatDisplayPrice(long cents) {
        return formatYuan(cents);
    }

    public static String formatCount(long count) {
        return formatCountWan(count);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isValidMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static String hidePhone(String phone) {
        return maskPhoneNumber(phone);
    }

    public static String maskMobile(String phone) {
        return maskPhoneNumber(phone);
    }

    public static String limitLength(String str, int maxLength) {
        return ellipsize(str, maxLength);
    }

    /** Cents as "12.5" (no currency sign). */
    public static String formatWithoutSymbol(long cents) {
        return formatAmount(cents);
    }

    /** Cents as "12.5" (no trailing zeros; the caller adds the unit). */
    public static String formatWithoutEnd(long cents) {
        return formatAmount(cents);
    }

    /** An item's price in cents as "￥12.5". */
    public static String formatItemPrice(long cents) {
        return formatYuan(cents);
    }

    /** An original (struck-through) price in cents as "￥12.5". */
    public static String formatOriginalPrice(long cents) {
        return formatYuan(cents);
    }

    /** An original price in yuan as "￥12.5". */
    public static String formatOriginPrice(double yuan) {
        return formatYuanNullable(yuan);
    }

    /** A quantity field takes digits only (the older goods page reads it as a whole number). */
    public static void setupInput(android.widget.EditText editText) {
        editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
    }
}
