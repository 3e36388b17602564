/*
 * Converts JSON text into an object of a given class through one shared Gson instance, built once
 * with HTML escaping turned off; parse errors are logged and produce null instead of an exception.
 */
package com.evvatro.map;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * Gson JSON  转换工具类
 */
class JsonUtils {
    private static GsonBuilder gsonBuilder = new GsonBuilder();

    private static Gson gson;

    // 单例 Gson
    // disableHtmlEscaping() ：防止 '='被 unicode 转义
    static {

        if (gson == null) {
            gsonBuilder.disableHtmlEscaping();
            gson = gsonBuilder.create();
        }
    }

    /**
     * 转成 特定的 bean，解析失败返回 null
     */
    static <T> T fromJson(String jsonStr, Class<?> cl) {

        // Stays null, and is returned as null, when gson is unset or either catch below fires.
        T t = null;

        if (gson != null) {
            try {
                //解析没有问题返回解析后的 JavaBean
                t = (T) gson.fromJson(jsonStr, cl);
            } catch (JsonSyntaxException e) {
                Log.e("json转换异常-->", e.toString());
            } catch (JsonParseException e) {
                Log.e("数据不是json格式-->", e.toString());
            }
        }

        return t;
    }

}
