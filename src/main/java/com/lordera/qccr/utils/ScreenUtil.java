package com.lordera.qccr.utils;

import android.content.Context;

/** Screen sizes and dp conversion. */
public class ScreenUtil {

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    /** The same conversion under the name most callers use. */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }
}
