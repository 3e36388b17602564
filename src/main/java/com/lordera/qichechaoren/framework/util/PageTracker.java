/*
 * Turns page views and clicks into string maps and writes them as JSON to the debug log under
 * NebulaRecord tags. Home clicks, store service taps, store pages and weex pages each fill their
 * own keys before going through recordEvent or recordPageView.
 */
package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

import java.util.HashMap;
import java.util.Map;

public class PageTracker {
	private static void recordPageView(Activity activity, Map<String, String> params) {
        LogUtils.debug("NebulaRecord-Page", JsonUtils.toJson(params));
	}

	public static void trackHomeClick(View v, HomeElement homeElement) {
		// String.valueOf turns a null HomeElement field into the text "null" rather than dropping
		// the key.
		Map<String, String> params = new HashMap<String, String>();
		params.put("floor", String.valueOf(homeElement.getModulePosition()));
		params.put("ctp", String.valueOf(homeElement.getPosition()));
		params.put("ctt", String.valueOf(homeElement.getElementType()));
		params.put("ctn", String.valueOf(homeElement.getElementName()));
		params.put("href", String.valueOf(homeElement.getElementLink()));
		params.put("cti", String.valueOf(homeElement.getElementId()));
		params.put("bizid", String.valueOf(homeElement.getExtField2()));
		params.put("biz", "homepage_click");

		// The map is built first, but nothing is recorded when no view is given.
		if (v==null){
			return;
		}
		recordEvent(v, params);
	}

	public static void recordFragment(Fragment fragment, Map<String, ?> props) {
	}

	public static void recordEvent(View v, Map<String, String> props) {
        LogUtils.debug("NebulaRecord", JsonUtils.toJson(props));
	}

	public static void recordCustomEvent(String eventId) {
	}

	/** An H5 page reports the screen it shows. */
	public static void recordScreen(String screenName) {
		// Logged as the plain name, not as JSON.
		LogUtils.debug("NebulaRecord-Screen", screenName);
	}

	/** A store page reports which store it shows. */
	public static void setStoreId(Activity activity, String storeId) {
		// Store pages log as a page view with one storeId entry, unlike recordClick, which logs as
		// an event.
		final Map<String, String> params = new HashMap<>();
		params.put("storeId", storeId);
		recordPageView(activity, params);
	}

	/** A tap on a store's service row: ps13 the store id, ps14 the second category code. */
	public static void recordClick(View v, String storeId, String categoryCode) {
		Map<String, String> params = new HashMap<>();
		params.put("ps13", storeId);
		params.put("ps14", categoryCode);
		recordEvent(v, params);
	}

	public static void recordWeexPage(Activity activity, String pageName) {
		final Map<String, String> params = new HashMap<>();
		params.put("weex_page",pageName);
		recordPageView(activity,params);
	}
}
