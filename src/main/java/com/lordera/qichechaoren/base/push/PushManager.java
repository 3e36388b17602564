package com.lordera.qichechaoren.base.push;

import android.content.Context;

import com.lordera.qichechaoren.utils.CacheUtils;

/**
 * The old line's handle on the push channel: the client id the push service reported and the
 * alias (the signed-in user's id) this device is registered under, both kept in the old settings.
 */
public final class PushManager {
    static final String KEY_CLIENT_ID = "GETUI_CLIENT_ID";
    static final String KEY_ALIAS = "push_alias";

    private PushManager() {
    }

    /** Registers this device under alias (a user id); ids of 0 or below mean nobody and are not registered. */
    public static void registerAlias(Context context, String alias) {
        if (alias == null || alias.isEmpty() || alias.startsWith("-") || "0".equals(alias)) {
            return;
        }
        CacheUtils.putString(context, KEY_ALIAS, alias);
    }

    /** On sign-out drops the alias the user was registered under; otherwise registers it. */
    public static void updateAccount(Context context, String userId, boolean logout) {
        if (logout) {
            if (userId != null && userId.equals(CacheUtils.getString(context, KEY_ALIAS))) {
                CacheUtils.putString(context, KEY_ALIAS, "");
            }
        } else {
            registerAlias(context, userId);
        }
    }

    public static String getAlias(Context context) {
        return CacheUtils.getString(context, KEY_ALIAS);
    }

    public static String getPushId(Context context) {
        return CacheUtils.getString(context, KEY_CLIENT_ID);
    }
}
