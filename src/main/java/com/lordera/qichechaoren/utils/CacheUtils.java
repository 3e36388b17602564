package com.lordera.qichechaoren.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The old line's settings, in the program's settings file (AppPrefs's) so that a value either line
 * sets is the one the other reads (the Context given is used only where no application is running).
 * Objects are kept as JSON.
 */
public final class CacheUtils {
    private static final String FILE = "qccr_app";
    private static final String KEY_SERVER_URLS = "server_urls";
    private static final String KEY_USER_CAR = "user_car";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_TIRE_FOOTPRINT = "tire_footprint";
    private static final Gson GSON = new Gson();
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private CacheUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        Context app = currentApplication();
        if (app == null && context != null) {
            app = context.getApplicationContext();
        }
        if (app != null) {
            appContext = app;
        } else if (appContext == null) {
            throw new IllegalStateException("no application context");
        }
        return appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String getString(String key) {
        return getString(null, key);
    }

    /** The same as getString(key): "" when nothing is stored. */
    public static String get(String key) {
        return getString(null, key);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        putString(null, key, value);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs(null).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs(null).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(null, key);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    /** The default car; null clears it. */
    public static void saveUserCar(UserCar car) {
        putString(KEY_USER_CAR, car == null ? "" : GSON.toJson(car));
    }

    public static UserCar getUserCar() {
        String json = getString(KEY_USER_CAR);
        return json.isEmpty() ? null : GSON.fromJson(json, UserCar.class);
    }

    /** The saved delivery address (any bean, kept as JSON); null clears it. */
    public static void saveAddress(Object address) {
        putString(KEY_ADDRESS, address == null ? "" : GSON.toJson(address));
    }

    public static void saveTireFootprint(TireFootprint footprint) {
        putString(KEY_TIRE_FOOTPRINT, footprint == null ? "" : GSON.toJson(footprint));
    }

    /** The tyre footprint saved last; null when none is. */
    public static TireFootprint getTireFootprint() {
        String json = getString(KEY_TIRE_FOOTPRINT);
        return json.isEmpty() ? null : GSON.fromJson(json, TireFootprint.class);
    }

    /** Server addresses typed on the server-switch screen, newest first. */
    public static List<String> getServerUrls() {
        String joined = getString(KEY_SERVER_URLS);
        if (joined.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(Arrays.asList(joined.split("\n")));
    }

    /** Puts url first in the saved list (once). */
    public static void setServerUrl(String url) {
        List<String> urls = new ArrayList<>(getServerUrls());
        urls.remove(url);
        urls.add(0, url);
        StringBuilder joined = new StringBuilder();
        for (String u : urls) {
            if (joined.length() > 0) {
                joined.append('\n');
            }
            joined.append(u);
        }
        putString(KEY_SERVER_URLS, joined.toString());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public static UserCar getUserCar(Context context) {
        return getUserCar();
    }

    public static void saveUserCar(Context context, UserCar car) {
        saveUserCar(car);
    }

    /** The car the screens work on: the default car. */
    public static UserCar getCurrentCar(Context context) {
        return getUserCar();
    }

    /** The saved delivery address, or null. */
    public static com.lordera.qichechaoren.framework.entity.AddressBean getAddress(Context context) {
        String json = getString(context, KEY_ADDRESS);
        return json.isEmpty() ? null : GSON.fromJson(json, com.lordera.qichechaoren.framework.entity.AddressBean.class);
    }

    /** The city the user is in (the program's city setting). */
    public static com.lordera.qichechaoren.framework.entity.CityInfo getCurrentCity(Context context) {
        return com.lordera.qichechaoren.framework.util.AppPrefs.getMyCity();
    }

    /** Saves the city the user chose as the program's city setting. */
    public static void saveCityInfo(com.lordera.qichechaoren.framework.entity.CityInfo city) {
        com.lordera.qichechaoren.framework.util.AppPrefs.setMyCity(city);
    }

    /** The phone's last known position (the map library's, or its default). */
    public static double getLat(Context context) {
        return com.evvatro.map.LocationHelper.getInstance(context).getLocationOrDefault().getLatitude();
    }

    public static double getLon(Context context) {
        return com.evvatro.map.LocationHelper.getInstance(context).getLocationOrDefault().getLongitude();
    }

    /** Forgets the signed-in user: session, profile, car, address and footprint. */
    public static void clearUserData(Context context) {
        prefs(context).edit()
                .putInt("userId", -1)
                .putString("userName", "")
                .putString("sessionId", "")
                .putString("user_nickname", "")
                .putString("user_face", "")
                .putInt("user_gender", -1)
                .putString(KEY_USER_CAR, "")
                .putString(KEY_ADDRESS, "")
                .putString(KEY_TIRE_FOOTPRINT, "")
                .apply();
    }

    /** A number kept under key (0 or the given default when none). */
    public static long getLong(String key, long defaultValue) {
        return prefs(null).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs(null).edit().putLong(key, value).apply();
    }

    /** An id of the session: "userId" is the signed-in user's id, -1 when nobody is signed in. */
    public static long getId(String key) {
        if ("userId".equals(key)) {
            com.lordera.qichechaoren.application.QicheChaorenApplication app =
                    com.lordera.qichechaoren.application.QicheChaorenApplication.attach(appContextOrNull());
            return app.isLoggedIn() ? app.getUserId() : -1;
        }
        return getLong(key, -1);
    }

    /** The app's page settings (news, help, insurance pages), as the program keeps them. */
    public static com.lordera.qichechaoren.framework.entity.H5Set getAppConfig() {
        return com.lordera.qichechaoren.framework.util.AppPrefs.getH5Set();
    }

    public static com.lordera.qichechaoren.framework.entity.H5Set getH5Set() {
        return getAppConfig();
    }

    /** When the old home last showed the news tab's and the store tab's content (their dots go then). */
    public static void saveCarDayUpdateTime(long time) {
        putLong("carDayUpdateTime", time);
    }

    public static void saveStoreTemplateUpdateTime(long time) {
        putLong("storeTemplateUpdateTime", time);
    }

    private static Context appContextOrNull() {
        prefs(null);
        return appContext;
    }

    /** The signed-in user's cart lines, as last counted. */
    public static int getCartCount() {
        return com.lordera.qichechaoren.application.QicheChaorenApplication.attach(appContextOrNull()).getCartCount();
    }

    /** A value of the old settings under its key: a flag as a boolean, a number as an int, else its text. */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            putString(key, value == null ? "" : String.valueOf(value));
        }
    }
}
