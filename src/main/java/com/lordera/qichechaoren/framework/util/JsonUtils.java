/*
 * Wraps one shared Gson instance for turning objects into JSON and back. The static block builds
 * it once, with HTML escaping turned off and a MapTypeAdapter registered for Map<String, Object>.
 * The fromJson overloads log parse errors through LogUtils and return null instead of throwing.
 */
package com.lordera.qichechaoren.framework.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.utils.MapTypeAdapter;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {
	private static Gson gson = null;
	private static GsonBuilder gsonBuilder = new GsonBuilder();
	static {
		if (gson == null) {
			gsonBuilder.disableHtmlEscaping();
			gson = gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(), new MapTypeAdapter()).create();
		}
	}
	
	/**
	 * 转成json
	 * 
	 * @param object
	 * @return
	 */
	public static String toJson(Object object) {
		String gsonString = null;
		if (gson != null) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}

	/**
	 * 转成bean
	 * 
	 * @param gsonString
	 * @param classType
	 * @return
	 */
	public static <T> T fromJson(String gsonString, Class<T> classType) {
		T t = null;
		if (gson != null) {
			try {
				// JsonSyntaxException is a subclass of JsonParseException, so it has to be caught
				// first to get its own log message; other exception types still propagate.
				t = gson.fromJson(gsonString, classType);
			} catch (JsonSyntaxException e) {
				LogUtils.logException("json转换异常-->", e);
			} catch (JsonParseException e) {
				LogUtils.logException("数据不是json格式-->", e);
			}
		}
		return t;
	}

	/**
	 * 转成bean
	 * 
	 * @param gsonString
	 * @param type
	 * @return
	 */
	public static <T> T fromJson(String gsonString, Type type) {
		T t = null;
		if (gson != null) {
			try {
				t = (T) gson.fromJson(gsonString,type);
			} catch (JsonSyntaxException e) {
				LogUtils.logException("json转换异常-->", e);
			} catch (JsonParseException e) {
				LogUtils.logException("数据不是json格式-->", e);
			}
		}
		return t;
	}
}
