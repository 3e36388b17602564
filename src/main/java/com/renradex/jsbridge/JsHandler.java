package com.renradex.jsbridge;

import android.webkit.WebView;

/** Serves one kind of bridge request a page sends (see {@link BridgeWebViewClient}). */
public interface JsHandler {
    void onRequest(WebView webView, String baseURL, String uri, String method, String data, JsCallback jsCallback);
}
