package com.lordera.qichechaoren.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of the identity headers the old requests carry (channel, user id, session id). The
 * cipher the original app applied before encoding is not part of this source tree, so encrypt
 * yields the value's UTF-8 bytes and the headers carry them Base64-encoded; the stand-in server
 * reads the session from the request parameters, not from these headers.
 */
public final class LoginUtil {
    private LoginUtil() {
    }

    public static byte[] encrypt(String value) {
        return (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Whether the chosen city differs from the one the old screens last saw (see CityUtils). */
    public static boolean isCityChanged(android.content.Context context) {
        long chosen = com.lordera.qichechaoren.framework.util.AppPrefs.getMyCity().getId();
        return chosen != 0 && chosen != CacheUtils.getLong(CityUtils.KEY_SEEN_CITY, 0);
    }

    /** A request body (JSON) as the order requests send it: encrypted as above, then Base64. */
    public static String encryptBody(String json) {
        return encodeBase64(encrypt(json));
    }
}
