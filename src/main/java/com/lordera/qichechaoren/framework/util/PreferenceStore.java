/*
 * Wraps one named SharedPreferences file of the application for strings, ints and JSON-serialized
 * objects. Each call reopens the file through getPrefName and getPrefMode, which subclasses may
 * override, and writes use apply, so they reach disk asynchronously. A null value is stored as an
 * empty string, which the object readers treat as absent and answer with the default.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

/**
 * 封装好的存储
 */
public class PreferenceStore {

    private Context context;
    private String prefName;

    public PreferenceStore(String prefFileName) {
        // The application context comes from the IAppModule entry of ModuleRegistry, which must be
        // registered before any store is built.
        this.context = ((IAppModule) ModuleRegistry.getInstance().get("IAppModule")).getApplication();
        this.prefName = prefFileName;
    }

    public String getString2(String name, String def) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefName(), getPrefMode());
        return sp.getString(name, def);
    }

    protected int getPrefMode() {
        return Context.MODE_PRIVATE;
    }

    protected String getPrefName() {
        return prefName;
    }

    public void putString(String name, String value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(getPrefName(), getPrefMode()).edit();
        if (value == null) {
            editor.putString(name, "").apply();
        } else {
            editor.putString(name, value).apply();
        }
    }

    public <T> T getObjectAs(String name, T def, Class<T> clazz) {
        T result;
        SharedPreferences sp =
                context.getSharedPreferences(getPrefName(), getPrefMode());
        String jsonResult = sp.getString(name, "");
        // An empty or missing entry, a parse error or a null parse result all return def.
        if (!TextUtils.isEmpty(jsonResult)) {
            try {
                result = JsonUtils.fromJson(jsonResult, clazz);
            } catch (Exception e) {
                return def;
            }
            if (result == null) {
                return def;
            }
            return result;
        }
        return def;
    }

    public <T> void putObject(String name, T object) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(getPrefName(), getPrefMode()).edit();
        if (object != null) {
            editor.putString(name, JsonUtils.toJson(object)).apply();
        } else {
            editor.putString(name, "").apply();
        }
    }

    public <T> T getObject(String name, T def) {
        T result;
        SharedPreferences sp =
                context.getSharedPreferences(getPrefName(), getPrefMode());
        String jsonResult = sp.getString(name, "");
        if (!TextUtils.isEmpty(jsonResult)) {
            try {
                // The type comes from def's runtime class, so def must be non-null for a stored
                // value to be read; with a null def the resulting exception is caught and null is
                // returned.
                result = JsonUtils.fromJson(jsonResult, (Class<T>) def.getClass());
            } catch (Exception e) {
                return def;
            }
            if (result == null) {
                return def;
            }
            return result;
        }
        return def;
    }

    public void putInt2(String name, int value) {
        context.getSharedPreferences(getPrefName(), getPrefMode()).edit().putInt(name, value).apply();
    }

    public int getInt2(String name, int def) {
        SharedPreferences sp =
                context.getSharedPreferences(getPrefName(), getPrefMode());
        return sp.getInt(name, def);
    }

    public String getStringOrNull(String name){
        return getString2(name, null);
    }

    public int getIntOrDefault(String name){
        // -1 stands for a missing key, so a stored -1 cannot be told apart from one.
        return getInt2(name, -1);
    }
}
