package com.evvatro.superapi.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen facts the SDK's headers carry. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Width and height in pixels. */
    public static Point getScreenResolution(Context context) {
        if (context == null) {
            return new Point(0, 0);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
