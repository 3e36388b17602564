package com.lordera.qichechaoren.util;

import android.content.Context;
import android.view.View;

import com.lordera.qichechaoren.bean.HomeDataElementBean;

import java.util.List;

/** The same view helpers under the name some home creators call them by. */
public class ViewUtil {

    public static int dip2px(Context context, float dp) {
        return UserCarUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return UserCarUtil.getScreenWidth(context);
    }

    public static List<HomeDataElementBean> cast(Object data) {
        return UserCarUtil.cast(data);
    }

    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        UserCarUtil.setOnClickListeners(listener, views);
    }
}
