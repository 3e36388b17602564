package com.lordera.qichechaoren.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.util.BitmapUtils;

/**
 * Scales pictures drawn for a design width to the screen.
 */
public final class BitmapHelper {
    private BitmapHelper() {
    }

    /** The bitmap at the screen's width, in the design's proportions (designWidth x designHeight). */
    public static Bitmap scale(Context context, Bitmap bitmap, int designWidth, int designHeight) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return BitmapUtils.scaleBitmap(bitmap, width, width * designHeight / designWidth);
    }
}
