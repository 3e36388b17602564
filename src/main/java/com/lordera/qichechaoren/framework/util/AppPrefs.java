package com.lordera.qichechaoren.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.AreaBean;
import com.lordera.qichechaoren.framework.entity.CityInfo;
import com.lordera.qichechaoren.framework.entity.CommentGoodTypeNew;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.city.LocationCity;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.CarIllegalOutline;
import com.lordera.qichechaoren.framework.oldsupport.car.illegal.bean.IllegalRule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings (one SharedPreferences file). Objects are stored as JSON.
 */
public final class AppPrefs {
    private static final String FILE = "qccr_app";
    private static final String KEY_BASE_URL = "BASE_URL";
    private static final String KEY_HISTORY_URLS = "HISTORY_URLS";
    private static final String KEY_MY_CITY = "MY_CITY";
    private static final String KEY_LOCATION_CITY = "LOCATION_CITY";
    private static final String KEY_TEMP_CAR = "TEMP_CAR";
    private static final String KEY_USER_CAR = "USER_CAR";
    private static final String KEY_H5_SET = "H5_SET";
    private static final String KEY_COUPON_ID = "COUPON_ID";
    private static final String KEY_MAINTENANCE_HISTORY = "MAINTENANCE_HISTORY";
    private static final String KEY_MAINTENANCE_LIST = "MAINTENANCE_LIST";
    private static final String KEY_ILLEGAL_RECORD = "CAR_ILLEGAL_";
    private static final String KEY_ILLEGAL_RULE = "ILLEGAL_RULE";
    private static final String KEY_AREA_LIST = "AREA_LIST";
    private static final String KEY_ADDRESS_TIMESTAMP = "ADDRESS_TIMESTAMP";
    private static final String KEY_RED_FOOTPRINT = "RED_FOOTPRINT";
    private static final String KEY_FLOW_CHANNEL = "FLOW_CHANNEL";
    private static final String KEY_USER_AGREEMENT = "USER_AGREEMENT";
    private static final String KEY_FIRST_COMMIT_FREE = "FIRST_COMMIT_FREE";

    private static final Gson GSON = new Gson();
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private AppPrefs() {
    }

    /** Called by the Application; before that the current process's application is used. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context, or null outside an Android process. */
    public static Context context() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = (Context) app;
                }
            } catch (Throwable ignored) {
                // not in an Android process
            }
        }
        return sContext;
    }

    private static SharedPreferences prefs() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null) {
            return prefs();
        }
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    // ---- plain values ----

    public static String getString(String key) {
        return getStringOr(key, "");
    }

    public static String getString3(String key) {
        return getString(key);
    }

    public static String readString(String key) {
        return getString(key);
    }

    public static String getStringOr(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    public static void setString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        setString(key, value);
    }

    public static void setStringWithContext(Context context, String key, String value) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static int getInt(String key) {
        return getIntOr(key, 0);
    }

    public static int getInt3(String key) {
        return getInt(key);
    }

    public static int getIntOr(String key, int def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getInt(key, def);
    }

    public static int getIntWithContext(Context context, String key) {
        SharedPreferences p = prefs(context);
        return p == null ? 0 : p.getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static void putInt(String key, int value) {
        setInt(key, value);
    }

    public static long getLong(String key) {
        return getLongOr(key, 0L);
    }

    public static long getLongOr(String key, long def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getLong(key, def);
    }

    public static void setLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong(key, value).apply();
        }
    }

    public static boolean getBooleanOr(String key, boolean def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getBoolean(key, def);
    }

    public static boolean getBoolean2(String key) {
        return getBooleanOr(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    /** Clears every setting (the caller writes what must survive afterwards). */
    public static void clearAll(Context context) {
        SharedPreferences p = prefs(context);
        if (p != null) {
            p.edit().clear().commit();
        }
    }

    // ---- objects ----

    private static <T> T getObject(String key, Type type) {
        String json = getString(key);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void setObject(String key, Object value) {
        setString(key, value == null ? "" : GSON.toJson(value));
    }

    // ---- server address (TestActivity) ----

    public static String getBaseUrl() {
        return getString(KEY_BASE_URL);
    }

    public static void setBaseUrl(String url) {
        setString(KEY_BASE_URL, url);
    }

    public static void addHistoryUrl(String url) {
        List<String> urls = getHistoryUrls();
        urls.remove(url);
        urls.add(0, url);
        setObject(KEY_HISTORY_URLS, urls);
    }

    public static List<String> getHistoryUrls() {
        List<String> urls = getObject(KEY_HISTORY_URLS, new TypeToken<List<String>>() {
        }.getType());
        return urls == null ? new ArrayList<String>() : urls;
    }

    // ---- city ----

    /** The city the user chose; an empty CityInfo (id 0) until one is chosen. */
    public static CityInfo getMyCity() {
        CityInfo city = getObject(KEY_MY_CITY, CityInfo.class);
        return city == null ? new CityInfo() : city;
    }

    public static void setMyCity(CityInfo city) {
        setObject(KEY_MY_CITY, city);
    }

    public static CityInfo getCityInfo() {
        return getMyCity();
    }

    public static CityInfo getCurrentCity() {
        return getMyCity();
    }

    public static CityInfo getCurrentArea() {
        return getMyCity();
    }

    /** Takes the located city as the chosen city. */
    public static void setMyCityFromLocation(LocationCity location) {
        setObject(KEY_LOCATION_CITY, location);
        if (location == null) {
            return;
        }
        CityInfo city = new CityInfo();
        city.setId(location.getId());
        city.setAreaName(location.getAreaName());
        city.setCarPlatePreFix(location.getCarnoPre());
        city.setLatitude(String.valueOf(location.getLatitude()));
        city.setLongitude(String.valueOf(location.getLongitude()));
        setMyCity(city);
    }

    /** The service categories of the store map's filter as last stored (empty when none). */
    public static List<CommentGoodTypeNew> getNearService() {
        List<CommentGoodTypeNew> types = getObject("NEAR_SERVICE", new TypeToken<List<CommentGoodTypeNew>>() {
        }.getType());
        return types == null ? new ArrayList<CommentGoodTypeNew>() : types;
    }

    public static List<AreaBean> getAreaList() {
        return getObject(KEY_AREA_LIST, new TypeToken<List<AreaBean>>() {
        }.getType());
    }

    public static void setAreaList(List<AreaBean> areas) {
        setObject(KEY_AREA_LIST, areas);
    }

    public static long getAreasTimestamp() {
        return getLong(KEY_ADDRESS_TIMESTAMP);
    }

    public static void setAddressTimestamp(long timestamp) {
        setLong(KEY_ADDRESS_TIMESTAMP, timestamp);
    }

    // ---- car ----

    public static UserCar getTempCar() {
        return getObject(KEY_TEMP_CAR, UserCar.class);
    }

    public static void setTempCar(UserCar car) {
        setObject(KEY_TEMP_CAR, car);
    }

    /** The car chosen before signing in; an empty UserCar (no brand) when none is kept. */
    public static UserCar getUserCar() {
        UserCar car = getObject(KEY_USER_CAR, UserCar.class);
        return car == null ? new UserCar() : car;
    }

    public static void setUserCar(UserCar car) {
        setObject(KEY_USER_CAR, car);
    }

    public static void saveCarIllegalRecord(long carId, TwlResponse<CarIllegalOutline> record) {
        setObject(KEY_ILLEGAL_RECORD + carId, record);
    }

    public static TwlResponse<CarIllegalOutline> getCarIllegalRecord(long carId) {
        return getObject(KEY_ILLEGAL_RECORD + carId, new TypeToken<TwlResponse<CarIllegalOutline>>() {
        }.getType());
    }

    public static IllegalRule getIllegalRule() {
        return getObject(KEY_ILLEGAL_RULE, IllegalRule.class);
    }

    public static void setIllegalRule(IllegalRule rule) {
        setObject(KEY_ILLEGAL_RULE, rule);
    }

    public static TireFootprint getRedFootprint() {
        return getObject(KEY_RED_FOOTPRINT, TireFootprint.class);
    }

    public static void setRedFootprint(TireFootprint footprint) {
        setObject(KEY_RED_FOOTPRINT, footprint);
    }

    public static String getMaintenanceHistory() {
        return getString(KEY_MAINTENANCE_HISTORY);
    }

    public static void setMaintenanceHistory(String json) {
        setString(KEY_MAINTENANCE_HISTORY, json);
    }

    public static String getMaintenanceList() {
        return getString(KEY_MAINTENANCE_LIST);
    }

    public static void setMaintenanceList(String json) {
        setString(KEY_MAINTENANCE_LIST, json);
    }

    // ---- misc ----

    public static H5Set getH5Set() {
        H5Set set = getObject(KEY_H5_SET, H5Set.class);
        return set == null ? new H5Set() : set;
    }

    public static void setH5Set(H5Set set) {
        setObject(KEY_H5_SET, set);
    }

    public static String getCouponId() {
        return getString(KEY_COUPON_ID);
    }

    public static void setCouponId(String couponId) {
        setString(KEY_COUPON_ID, couponId);
    }

    public static String getFlowChannel() {
        return getString(KEY_FLOW_CHANNEL);
    }

    public static String getUserAgreement() {
        return getString(KEY_USER_AGREEMENT);
    }

    /** Marks the agreement read by the current user (HintDialog compares the user's token with it). */
    public static void updateUserAgreement() {
        setString(KEY_USER_AGREEMENT, CommonUtil.getUserToken((android.app.Activity) null));
    }

    public static boolean isFirstCommitFree() {
        return getBooleanOr(KEY_FIRST_COMMIT_FREE, true);
    }

    public static void resetFirstCommitFree() {
        setBoolean(KEY_FIRST_COMMIT_FREE, false);
    }

    /** The stored long under key (0 when unset); same store as setLong. */
    public static long getLong2(String key) {
        return getLong(key);
    }
}
