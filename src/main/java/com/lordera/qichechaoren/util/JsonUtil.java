package com.lordera.qichechaoren.util;

import com.lordera.qichechaoren.framework.util.JsonUtils;

/** The program's JSON helper under the old home's name. */
public class JsonUtil {

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return JsonUtils.fromJson(json, type);
    }
}
