package com.lordera.qichechaoren.util;

import android.content.Context;
import android.view.View;

/** The same view helpers under the name the one- and two-column creators call them by. */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return UserCarUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return UserCarUtil.getScreenWidth(context);
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        UserCarUtil.setOnClickListeners(listener, views);
    }
}
