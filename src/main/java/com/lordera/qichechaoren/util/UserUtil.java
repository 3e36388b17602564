package com.lordera.qichechaoren.util;

import android.app.Activity;
import android.content.Context;

import com.lordera.qichechaoren.application.QicheChaorenApplication;

/** The signed-in user as the old home's args read it. */
public class UserUtil {

    public static boolean checkLogin(Activity activity, int requestCode) {
        return UserCarUtil.checkLogin(activity, requestCode);
    }

    public static String getUserId(Context context) {
        return String.valueOf(QicheChaorenApplication.attach(context).getUserId());
    }
}
