package com.lordera.qichechaoren.utils;

/**
 * The push channel's per-user data: the tag the user's device is grouped under and the session
 * token the push service issued (sent with every request). Both are kept in the old settings.
 */
public final class PushUtil {
    private static final String KEY_TAG = "push_tag";
    private static final String KEY_SESSION_TOKEN = "push_session_token";

    private PushUtil() {
    }

    public static void setTag(String tag) {
        CacheUtils.putString(KEY_TAG, tag == null ? "" : tag);
    }

    public static String getTag() {
        return CacheUtils.getString(KEY_TAG);
    }

    public static void setSessionToken(String token) {
        CacheUtils.putString(KEY_SESSION_TOKEN, token == null ? "" : token);
    }

    public static String getSessionToken() {
        return CacheUtils.getString(KEY_SESSION_TOKEN);
    }

    /** The WeChat open id of the signed-in user, kept as the push channel's account key. */
    public static void setOpenId(String openId) {
        CacheUtils.putString("push_open_id", openId == null ? "" : openId);
    }
}
