package com.lordera.qichechaoren.framework.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Sets a page's web view up for its screen: the page's chrome client (progress, title, file picking)
 * goes on the view.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static void setup(WebView webView, WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }
}
