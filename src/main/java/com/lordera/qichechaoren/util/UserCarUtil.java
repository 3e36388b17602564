package com.lordera.qichechaoren.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.utils.CacheUtils;

import java.util.List;

/**
 * The old home feed's helpers (screen sizes, the user's car and city, the login gate), written from
 * their callers over the program's helpers.
 */
public class UserCarUtil {

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /** A home module's element list, as the feed hands it to its creator. */
    @SuppressWarnings("unchecked")
    public static List<HomeDataElementBean> cast(Object data) {
        return data instanceof List ? (List<HomeDataElementBean>) data : null;
    }

    public static List<HomeDataElementBean> castObject(Object data) {
        return cast(data);
    }

    public static List<HomeDataElementBean> getDataList(Object data) {
        return cast(data);
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /** True when signed in; else opens the sign-in page, whose result comes back with requestCode. */
    public static boolean checkLogin(Activity activity, int requestCode) {
        return QicheChaorenApplication.attach(activity).checkLoginForResult(activity, requestCode);
    }

    public static UserCar getCurrentCar(Context context) {
        return CacheUtils.getCurrentCar(context);
    }

    public static boolean hasCar(Context context) {
        return getCurrentCar(context) != null;
    }

    public static void saveCity(Context context, CityInfo info) {
        AppPrefs.setMyCity(info);
    }
}
