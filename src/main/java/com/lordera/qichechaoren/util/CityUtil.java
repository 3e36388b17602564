package com.lordera.qichechaoren.util;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;

/** The city the user chose (the program's city setting). */
public class CityUtil {

    public static CityInfo getCity(Context context) {
        return AppPrefs.getMyCity();
    }
}
