/*
 * Sends a Volley request whose reply body Gson decodes into a caller-supplied Type, then hands it
 * to a single listener. The constructor fixes the retry policy and computes the "11" token header
 * from the URL. getHeaders adds the remaining headers to that same map each time Volley asks for
 * them. For body-carrying methods, getBody takes the params map and encodeParameters turns it into
 * form bytes. The mBodyNeedEncoding flag picks one of two layouts, so it must be set before the
 * request is queued.
 */
package com.lordera.qichechaoren.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.Response.Listener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.lordera.qccr.utils.SecurityUtil;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.utils.AppInfoUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.PushUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于Gson的request
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * Socket timeout in milliseconds for the retry policy.
     */
    private static final int TIME_OUT = 15000;

    private static final String TAG_REQUEST = "gsonrequest--request:";
    private static final String TAG_URL = "gsonrequest--url:";
    private static final String TAG_RESPONSE = "gsonrequest--response:";
    /**
     * One Gson instance is shared by every request for parsing.
     */
    private static final Gson gson = new Gson();
    private Type mType;
    /**
     * Holds the "11" token from construction plus the headers written by getHeaders; the same map
     * is returned each time, so later calls overwrite the same keys.
     */
    private final Map<String, String> headers = new HashMap<String, String>();
    private Listener<T> listener;
    private Map<String, String> params;
    private String url;
    /**
     * Defaults to false, so bodies go through anthorEncodeParameters unless
     * setBodyNeedEncoding(true) is called.
     */
    private boolean mBodyNeedEncoding = false;

    public GsonRequest(int method, String url, Map<String, String> params, Type type,
                       Listener<T> listener, ErrorListener errorListener) {
        super(method, url, errorListener);
        // Zero retries with a 1.0 backoff multiplier: a request that times out after 15 s fails at
        // once instead of being resent.
        super.setRetryPolicy(new DefaultRetryPolicy(
                TIME_OUT,
                0,
                1.0f));
        this.url = url;

        // The token is computed once here, so it uses the user id and session id current at
        // construction, unlike the headers set in getHeaders.
        String token = getToken(url);
        headers.put("11", token);
        mType = type;
        this.params = params;
        this.listener = listener;
    }

    /**
     * 获取Token
     * token组成 url+user_id+sessionId
     */
    private String getToken(String url) {
        // Drops the query string so the token depends only on the path, e.g. "/order/list?page=2"
        // becomes "/order/list"; a URL without '?' is used unchanged.
        int index = url.indexOf("?");
        if (index != -1) {
            url = url.substring(0, index);
        }
        return SecurityUtil.generateValue(url,
                String.valueOf(QicheChaorenApplication.getInstance().getUserId()),
                QicheChaorenApplication.getInstance().getSessionId());
    }

    public GsonRequest(String url, Type type, Listener<T> listener,
                       ErrorListener errorListener) {
        // Method 0 is Volley's GET; no params are supplied.
        this(0, url, null, type, listener, errorListener);
    }

    /**
     * 设置提交post请求的参数是否需要URL编码
     */
    public void setBodyNeedEncoding(boolean b) {
        this.mBodyNeedEncoding = b;
    }

    public GsonRequest(String url, Map<String, String> params, Type clazz, Listener<T> listener,
                       ErrorListener errorListener) {
        // Also uses method 0 (GET) while still storing params.
        this(0, url, params, clazz, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Runs each time Volley asks for headers, so device, channel, user, version, network type
        // and session values are read fresh per call, while "11" keeps its constructor value.
        headers.put("wo", "1");
        headers.put("ni", AppInfoUtil.getDeviceId(QicheChaorenApplication.getInstance()));
        headers.put("1l", LoginUtil.encodeBase64(LoginUtil.encrypt(AppInfoUtil.getChannel(QicheChaorenApplication.getInstance()))));
        headers.put("ll", LoginUtil.encodeBase64(LoginUtil.encrypt(QicheChaorenApplication.getInstance().getUserId() + "")));
        headers.put("Version", AppInfoUtil.getVersionName(QicheChaorenApplication.getInstance()));
        headers.put("ai", NetworkUtils.getNetworkType(QicheChaorenApplication.getInstance()) + "");
        headers.put("l1", LoginUtil.encodeBase64(LoginUtil.encrypt(QicheChaorenApplication.getInstance().getSessionId())) + "");
        headers.put("sessiontoken", PushUtil.getSessionToken());
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Without params this falls back to Volley's default, which yields null and so no body in
        // getBody.
        return params != null ? params : super.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header via Volley, falling back
            // to Volley's default when none is declared.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(
                            response.headers));
            LogUtils.log(url, params, (Object) json);
            // Gson returns null for an empty body, so the listener can receive a null response;
            // the cache entry is built from the response headers.
            return Response.success(
                    gson.fromJson(json, mType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            return Response.error(new ParseError(je));
        } catch (Exception e) {
            // Any other failure during decoding, such as a runtime error from Gson, is also
            // reported as a ParseError, so it reaches the error listener instead of propagating.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> body = getParams();
        // getParamsEncoding is Volley's parameter charset, UTF-8 unless overridden.
        return body == null ? null : encodeParameters(body, getParamsEncoding());
    }

    /** Volley's own form encoding (URL-encoded key=value pairs) for bodies sent without the extra encoding. */
    private byte[] anthorEncodeParameters(Map<String, String> paramss, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : paramss.entrySet()) {
                // The separator goes before every pair but the first, so {a=1} gives "a=1" and
                // {a=1, b=2} gives "a=1&b=2", in map iteration order.
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                // String.valueOf turns a null value into the text "null" before encoding.
                encodedParams.append(URLEncoder.encode(String.valueOf(entry.getValue()), paramsEncoding));
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    protected byte[] encodeParameters(Map<String, String> paramss, String paramsEncoding) {
        // Unlike the default branch, this one appends '&' after every pair, so {a=1, b=2} becomes
        // "a=1&b=2&". It also passes values to URLEncoder directly, where a null value throws
        // NullPointerException.
        if (mBodyNeedEncoding) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : paramss.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    encodedParams.append('&');
                }
                return encodedParams.toString().getBytes(paramsEncoding);
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        } else {
            return anthorEncodeParameters(paramss, paramsEncoding);
        }
    }
}
