package com.lordera.qichechaoren.utils;

import android.content.Context;

/** Screen-size arithmetic of the old screens. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** dp to whole pixels at the device's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
