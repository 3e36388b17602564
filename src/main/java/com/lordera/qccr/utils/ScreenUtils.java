package com.lordera.qccr.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** The display metrics of the screen. */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
