package com.lordera.qichechaoren.framework.util;

import java.security.MessageDigest;

/**
 * MD5 hex digests.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Upper(String text) {
        return md5(text).toUpperCase();
    }
}
