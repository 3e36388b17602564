package com.lordera.qichechaoren.utils;

import android.app.Activity;

import com.lordera.qichechaoren.event.CityChangedEvent;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.util.AppPrefs;

import de.greenrobot.event.EventBus;

/** The chosen city changed since the old screens last saw it: they are told (CityChangedEvent). */
public final class CityUtils {
    static final String KEY_SEEN_CITY = "old_seen_city_id";

    private CityUtils() {
    }

    public static void handleCityChange(Activity activity) {
        CityInfo city = AppPrefs.getMyCity();
        CacheUtils.putLong(KEY_SEEN_CITY, city.getId());
        EventBus.getDefault().post(new CityChangedEvent(city.getAreaName(), city.getId()));
    }
}
