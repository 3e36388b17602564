/*
 * Wraps one shared Gson, built once in the static block with HTML escaping turned off and
 * MapTypeAdapter registered for Map<String, Object>. The static fromJson and toJson helpers both
 * use that instance.
 */
package com.lordera.qccr.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON解析与构建帮助类
 */
public class JsonUtil {

    private static GsonBuilder gsonBuilder = new GsonBuilder();
    private static Gson gson;

    static {
        if (gson == null) {

            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            gsonBuilder.disableHtmlEscaping();
            // The adapter is bound to exactly Map<String, Object>, so only values declared with
            // that type go through it.
            gson = gsonBuilder.registerTypeAdapter(type, new MapTypeAdapter()).create();
        }
    }

    /**
     * 将JSON数据转为对象
     * @param json json数据字符串
     * @param type 被转对象类型
     * @param <T>  返回对象类型
     * @return 转换对象
     */
    public static<T> T fromJson(String json, Type type){
        if(gson != null){
            try {
                // Parse failures are logged and return null, and a null json string also gives
                // null from Gson. JsonSyntaxException is a subclass of JsonParseException, so it
                // has to be caught first.
                return gson.fromJson(json,type);
            } catch (JsonSyntaxException e) {
                LogUtil2.e("json转换异常-->",e);
            } catch (JsonParseException e){
                LogUtil2.e("数据不是json格式-->",e);
            }
        }
        return null;
    }

    /**
     * 将对象转JSON字符串返回
     * @param src 原对象数据
     * @return 返回json字符串
     */
    public static String toJson(Object src) {
        if (gson != null) {
            return gson.toJson(src);
        }
        return null;
    }

}
