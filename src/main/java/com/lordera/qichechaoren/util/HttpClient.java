package com.lordera.qichechaoren.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;

import java.util.Map;

/**
 * The older screens' request helper: a form POST through the old request layer (GsonRequest, with its
 * signed headers, on the old application's queue). The answer's JSON reaches the callback on the main thread.
 */
public final class HttpClient {
    private static HttpClient instance;

    /** What a screen does with the answer of one request. */
    public interface Callback {
        void onSuccess(JsonElement answer);

        void onFailure(String message);
    }

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        QicheChaorenApplication.attach(context);
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /** A request without parameters. */
    public void request(String url, Callback callback) {
        request(url, new java.util.HashMap<String, String>(), callback);
    }

    public void get(String url, Callback callback) {
        request(url, callback);
    }

    public void post(String url, Map<String, String> params, Callback callback) {
        request(url, params, callback);
    }

    public void requestWithParams(String url, Map<String, String> params, Callback callback) {
        request(url, params, callback);
    }

    public void request(String url, Map<String, String> params, final Callback callback) {
        GsonRequest<JsonElement> request = new GsonRequest<JsonElement>(Request.Method.POST, url, params, JsonElement.class,
                new Response.Listener<JsonElement>() {
                    @Override
                    public void onResponse(JsonElement answer) {
                        callback.onSuccess(answer);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure("网络异常，请稍后重试");
                    }
                });
        QicheChaorenApplication.appService.add(request);
    }
}
