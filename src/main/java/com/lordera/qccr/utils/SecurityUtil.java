package com.lordera.qccr.utils;

/**
 * The request token of the older request classes (header "11"). Their callers describe it as made
 * of the request path, the user id and the session id ("token组成 url+user_id+sessionId"). No other
 * ingredient is in this source tree, so the token is those three joined in that order.
 */
public final class SecurityUtil {
    private SecurityUtil() {
    }

    public static String generateValue(String url, String userId, String sessionId) {
        return String.valueOf(url) + userId + (sessionId == null ? "" : sessionId);
    }
}
