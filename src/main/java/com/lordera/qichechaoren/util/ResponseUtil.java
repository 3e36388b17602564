package com.lordera.qichechaoren.util;

import android.content.Context;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.util.ToastUtils;

/** An old answer's code: 0 is success; any other is shown to the user and reported as handled. */
public class ResponseUtil {

    public static boolean handleError(Context context, int code, String msg) {
        if (code == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
        }
        return true;
    }
}
