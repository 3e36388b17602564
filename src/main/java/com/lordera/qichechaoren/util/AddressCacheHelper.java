package com.lordera.qichechaoren.util;

import android.content.Context;

/**
 * Called by the older screens just before they send a request through {@link HttpClient}: makes the
 * old request layer ready for the screen's context.
 */
public final class AddressCacheHelper {
    private AddressCacheHelper() {
    }

    public static void init(Context context) {
        HttpClient.getInstance(context);
    }

    public static void prepare(Context context) {
        init(context);
    }
}
