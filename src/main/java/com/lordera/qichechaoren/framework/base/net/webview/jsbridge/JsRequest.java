/*
 * Bridges a web page's request to native HTTP. onRequest builds an HttpRequest against the
 * page-supplied base URL, parses the JSON body into a parameter map and sends it as POST or GET.
 * It then hands the HTTP status and response text back to the page through the supplied
 * JsCallback. A failure is only logged, so the page gets no callback in that case.
 */
package com.lordera.qichechaoren.framework.base.net.webview.jsbridge;

import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.StringCallback;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.renradex.jsbridge.JsCallback;
import com.renradex.jsbridge.JsHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsRequest implements JsHandler{
    @Override
    public void onRequest(WebView webView, String baseURL, String uri, String method, String data, final JsCallback jsCallback) {

        HttpRequest httpRequest = new HttpRequest(baseURL);
        // data: the request's parameters as a JSON object; none gives an empty map
        Map<String, Object> params = JsonUtils.fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
        // 2: post, 1: get
        httpRequest.request(method.toLowerCase().equals("post") ? 2 : 1, uri, params != null ? params : new HashMap<String, Object>(), new StringCallback() {
            @Override
            public void onFailure(Exception error) {
                LogUtils.warn("JsRequest", "Override error:"+ error);
            }

            @Override
            public void onResponse(int status, String data) throws IOException {
                try {
                    // If apply throws JsCallbackException, the stack trace is printed and the
                    // response is dropped; nothing is retried.
                    jsCallback.apply(status, data);
                } catch (JsCallback.JsCallbackException e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
    }
}
