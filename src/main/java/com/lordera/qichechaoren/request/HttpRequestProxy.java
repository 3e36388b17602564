/*
 * Builds GsonRequest or StringRequest objects for callers, tags each with the proxy's tag and adds
 * it to the application's shared appService queue. The request overloads funnel into the
 * six-argument version. That version switches to method 0 when there are no params, converts
 * params with StringUtils.toStringMap and forwards success or the error message to an optional
 * ResponseCallback. requestSupperCallback does the same for an arbitrary response type with string
 * params. requestWithEncryption decrypts the raw string reply with LoginUtil before passing it on.
 */
package com.lordera.qichechaoren.request;

import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.net.ResponseListener;
import com.lordera.qccr.net.RequestError;
import com.lordera.qccr.net.ErrorListener;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.base.net.ObjectCallback;
import com.lordera.qichechaoren.base.net.ResponseCallback;
import com.lordera.qichechaoren.base.net.StringCallback;
import com.lordera.qichechaoren.response.TwlResponse;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class HttpRequestProxy {
    public static final String TAG = "HTTP";
    /**
     * Attached to every request sent through this proxy, so all of them share one Volley tag.
     */
    private final String tag;

    public HttpRequestProxy(String tag) {
        this.tag = tag;
    }

    public void request(String url) {
        // Sends with no params and no callback; the reply is parsed as TwlResponse<Object> and
        // then dropped.
        request(0, url, null);
    }

    // 带上Callback
    public <T> void request(String url, Type type, ResponseCallback<T> callback) {
        request(0, url, null, type, callback);
    }

    public void request(int method, String url, Map<String, Object> params) {
        request(method, url, params, new TypeToken<TwlResponse<Object>>() {
        }.getType(), null);
    }

    public <T> void request(int method, String url, Map<String, Object> params, Type type,
                            ResponseCallback<T> callback) {
        request(method, url, params, false, type, callback);
    }

    public <T> void request(int method, String url, Map<String, Object> params, final boolean encodeBody,
                            Type type,
                            final ResponseCallback<T> callback) {

        // 没有参数时改用GET
        if (params == null || params.size() < 1) {
            // Method 0 is Volley's GET, so an empty or null params map always sends a GET,
            // whatever method the caller passed.
            method = 0;
        }
        GsonRequest request = new GsonRequest<TwlResponse<Object>>(method, url, params != null ? StringUtils
                .toStringMap(params) : null, type, new ResponseListener<TwlResponse<Object>>() {
            @Override
            public void onResponse(TwlResponse<Object> response) {
                // A null callback is allowed; the parsed response is then discarded.
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Failures are logged with the URL and params, and the callback then sees only the
                // error message.
                LogUtils.log(url, params, error);
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }
        });

        // Must be set before add, since Volley asks for the body when the queue sends the request.
        request.setBodyNeedEncoding(encodeBody);
        request.setTag(tag);
        QicheChaorenApplication.appService.add(request);
    }

    // 带上自定义Callback和自定义Type
    public <R> void requestSupperCallback(int method, String url, Map<String, String> params, Type type,
                                          final ObjectCallback<R, String> callback) {
        if (params == null || params.size() < 1) {
            method = 0;
        }

        GsonRequest request = new GsonRequest<Object>(method, url, params != null ? params : null, type, new ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (callback != null) {
                    // The response is cast to R without a check, so the Type passed in must decode
                    // to R.
                    callback.onSuccess((R) response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }
        });
        request.setTag(tag);
        QicheChaorenApplication.appService.add(request);
    }

    // 带上请求加密的Callback
    public void requestWithEncryption(int method, String url, Map<String, Object> params,
                                      final StringCallback callback) {
        // Unlike the other methods, this one does not switch to GET when params are empty.
        StringRequest request = new StringRequest(method, url, params != null ? StringUtils.toStringMap(params) : null, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                // Decryption runs even when callback is null; the callback receives only the
                // decrypted text.
                String deStr = LoginUtil.decrypt(response);
                if (callback != null) {
                    callback.onSuccess(deStr);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }
        });

        request.setTag(tag);
        QicheChaorenApplication.appService.add(request);
    }
}
