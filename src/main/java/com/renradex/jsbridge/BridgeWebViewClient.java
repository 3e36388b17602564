package com.renradex.jsbridge;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebViewClient that takes bridge requests a page sends as navigations to
 * {@code jsbridge://<handler>?uri=..&method=..&data=..&callback=<n>} and hands them to the registered
 * {@link JsHandler}; the answer goes back through {@code window.JsBridge.callback(n, ...)}.
 */
public class BridgeWebViewClient extends WebViewClient {

    public static final String SCHEME = "jsbridge";
    public static final String BRIDGE = "JsBridge";

    private static final Map<String, JsHandler> HANDLERS = new HashMap<>();

    public static synchronized void registerHandler(String name, JsHandler handler) {
        HANDLERS.put(name, handler);
    }

    /** Handles a bridge request; false for any other address. */
    protected boolean handleBridge(WebView view, Uri uri) {
        if (uri == null || !SCHEME.equals(uri.getScheme())) {
            return false;
        }
        JsHandler handler;
        synchronized (BridgeWebViewClient.class) {
            handler = HANDLERS.get(uri.getHost());
        }
        if (handler != null) {
            int index;
            try {
                index = Integer.parseInt(uri.getQueryParameter("callback"));
            } catch (NumberFormatException e) {
                index = -1;
            }
            String base = view.getUrl();
            String method = uri.getQueryParameter("method");
            handler.onRequest(view, base, uri.getQueryParameter("uri"), method == null ? "get" : method,
                    uri.getQueryParameter("data"), new JsCallback(view, BRIDGE, index));
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleBridge(view, Uri.parse(url)) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleBridge(view, request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
    }
}
