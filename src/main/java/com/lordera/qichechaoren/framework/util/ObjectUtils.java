package com.lordera.qichechaoren.framework.util;

/**
 * Null checks.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** True when the object is there. */
    public static boolean check(Object o) {
        return o != null;
    }
}
