package com.lordera.qichechaoren.util;

import android.content.Context;

import com.lordera.qichechaoren.framework.util.LoadingHelper;

/** The program's loading indicator under the old screens' name. */
public class LoadingUtil {

    public static void show(Context context) {
        LoadingHelper.getInstance().show(context);
    }

    public static void hide() {
        LoadingHelper.getInstance().dismiss();
    }
}
