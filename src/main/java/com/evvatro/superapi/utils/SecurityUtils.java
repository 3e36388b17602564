package com.evvatro.superapi.utils;

import java.security.MessageDigest;

/** The app key per app type and the request signature (md5 of path and key). */
public final class SecurityUtils {
    private SecurityUtils() {
    }

    public static String getAppkey(int type) {
        return "android-" + type;
    }

    public static String getSignKey(String url, int type) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((String.valueOf(url) + getAppkey(type)).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
