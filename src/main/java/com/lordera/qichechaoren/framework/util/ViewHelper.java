/*
 * Holds static view hooks, most with empty bodies; only the two track-id setters keep state, in
 * weakly keyed maps from a view to the home element or module id it shows.
 */
package com.lordera.qichechaoren.framework.util;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.List;

/**
 * 空实现的视图辅助方法
 */
public class ViewHelper {

	public static void resetViews() {
		
	}

	public static void setViewLabel(View childAt, String firstTab) {
		
	}

	public static void logMessage(String string) {
		
	}

	public static void bindPagerItems(ViewPager mParentViewPager, List<String> labels) {
		
	}

    public static void bindRecyclerItems(RecyclerView rvShareItems, List<String> items) {
		
    }

	public static void setViewText(View viewById, String title) {
	}

	public static void setWebChromeClient(WebView webView, WebChromeClient webChromeClient) {
	}

	/**
	 * Weak keys let an entry go once its view is garbage collected, so the maps don't keep views
	 * alive.
	 */
	private static final java.util.Map<View, String> ELEMENT_TRACK_IDS = new java.util.WeakHashMap<>();
	private static final java.util.Map<View, String> MODULE_TRACK_IDS = new java.util.WeakHashMap<>();

	/** Remembers the home element id a view shows, for click tracking. */
	public static void setElementTrackId(View view, String id) {
		if (view != null) {
			// A null view is ignored, and a repeated call for the same view replaces its id.
			ELEMENT_TRACK_IDS.put(view, id);
		}
	}

	/** Remembers the home module id a view belongs to, for click tracking. */
	public static void setModuleTrackId(View view, String id) {
		if (view != null) {
			MODULE_TRACK_IDS.put(view, id);
		}
	}
}
