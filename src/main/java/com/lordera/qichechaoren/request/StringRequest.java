/*
 * Sends a Volley request and hands the decoded response body to a listener as a String, with app,
 * device and session headers on every call. The constructor sets header "11" once from the URL and
 * the current session. getHeaders refreshes the other headers into the same map each time Volley
 * asks for them. Form parameters flow from getParams through getBody to encodeParameters, which
 * chooses one of two URL-encoded layouts by the mBodyNeedEncoding flag. After onFinish the
 * listener is dropped, so a later deliverResponse does nothing.
 */
package com.lordera.qichechaoren.request;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.lordera.qccr.utils.SecurityUtil;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.utils.AppInfoUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.utils.LoginUtil;
import com.lordera.qichechaoren.utils.NetworkUtils;
import com.lordera.qichechaoren.utils.PushUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class StringRequest extends Request<String> {

    /**
     * Set in the constructor and cleared in onFinish; deliverResponse checks it for null, so a
     * finished request never calls back.
     */
    private Response.Listener<String> mListener;
    /**
     * One map reused across getHeaders calls, so its keys are overwritten rather than piling up.
     * "11" keeps its constructor value because getHeaders never writes that key.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * May be null; then getParams falls back to Volley's default and getBody sends no body.
     */
    private Map<String, String> mParams;
    /**
     * Kept so parseNetworkResponse can log the URL together with its parameters and the reply.
     */
    private String url;
    /**
     * False selects the pairwise join in anthorEncodeParameters; true selects the layout in
     * encodeParameters that puts '&' after every pair. It is read each time getBody runs.
     */
    private boolean mBodyNeedEncoding = false;


    private static final int TIME_OUT = 1000 * 15; // 设置请求超时时间为15秒

    private static final String TAG_RESPONSE = "gsonrequest--response:";
    private static final String TAG_REQUEST = "gsonrequest--request:";
    private static final String TAG_URL = "gsonrequest--url:";

    public StringRequest(int method, String url,
                         Map<String, String> params,
                         Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.url = url;
        // Computed once, from the URL and from the user id and session id current at construction,
        // so a request built before a session change keeps the older value.
        headers.put("11", getToken(url));
        mParams = params;
        mListener = listener;
        // Arguments are the timeout, the retry count and the backoff multiplier: 15000 ms, 0
        // retries, multiplier 1. The result is a single attempt that gives up after 15 s.
        setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, 1f));
    }

    private String getToken(String url) {

        return SecurityUtil.generateValue(url, String.valueOf(QicheChaorenApplication.getInstance().getUserId()), QicheChaorenApplication.getInstance().getSessionId());
    }

    public StringRequest(String url,
                         Map<String, String> params,
                         Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        // Method 0 is Volley's Request.Method.GET, so both shorter constructors build GET
        // requests.
        this(0, url, params, listener,
                errorListener);
    }

    public StringRequest(String url,
                         Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        // Same GET default with no parameter map, so getParams returns Volley's default.
        this(0, url, null, listener,
                errorListener);
    }

    /**
     * Affects only bodies built after the call, since encodeParameters reads the flag when getBody
     * runs.
     */
    public void setBodyNeedEncoding(boolean needEncoding) {
        mBodyNeedEncoding = needEncoding;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        if (mParams != null) {
            return mParams;
        }
        return super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Values are read from the application instance on every call, so they reflect the state
        // when Volley sends the request, not when it was built.
        headers.put("wo", "1");
        headers.put("ni", AppInfoUtil.getClientId(QicheChaorenApplication.getInstance()));
        // The device id, user id and session id each pass through LoginUtil.encrypt and then
        // encodeBase64. Header "ai" carries the network type as plain text through string
        // concatenation.
        headers.put("1l", LoginUtil.encodeBase64(LoginUtil.encrypt(AppInfoUtil.getDeviceId((QicheChaorenApplication.getInstance())))));
        headers.put("ll", LoginUtil.encodeBase64(LoginUtil.encrypt(QicheChaorenApplication.getInstance().getUserId() + "")));
        headers.put("Version", AppInfoUtil.getVersionName(QicheChaorenApplication.getInstance()));
        headers.put("ai", NetworkUtils.getNetworkType(QicheChaorenApplication.getInstance()) + "");
        headers.put("l1", "" + LoginUtil.encodeBase64(LoginUtil.encrypt(QicheChaorenApplication.getInstance().getSessionId())));
        headers.put("sessiontoken", PushUtil.getSessionToken());
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Nulling after super.onFinish releases the caller's listener, so the finished request
        // holds no reference to it.
        mListener = null;
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            // parseCharset takes the charset from the Content-Type header, or Volley's ISO-8859-1
            // default when there is none. The log runs only after a successful decode.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtils.log(url, mParams, parsed);
        } catch (UnsupportedEncodingException e) {
            // An unrecognised charset name falls back to the platform default charset, and this
            // path writes no log.
            parsed = new String(response.data);
        }
        // Every body becomes a success result, with cache metadata taken from the response
        // headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


    @Override
    public byte[] getBody() throws AuthFailureError {
        // getParams yields null when no map was given, so no body is sent.
        Map<String, String> body = getParams();
        // getParamsEncoding supplies the charset name used for both URL-encoding and the final
        // bytes.
        return body == null ? null : encodeParameters(body, getParamsEncoding());
    }

    /** Volley's own form encoding (URL-encoded key=value pairs) for bodies sent without the extra encoding. */
    private byte[] anthorEncodeParameters(Map<String, String> paramss, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : paramss.entrySet()) {
                // The separator goes before every pair except the first, so {a=1, b=2} gives
                // "a=1&b=2".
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

    protected byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        // Pairs follow the map's iteration order in both branches.
        if (mBodyNeedEncoding) {
            StringBuilder encodedParams = new StringBuilder();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                    // '&' follows every pair, so {a=1, b=2} gives "a=1&b=2&" and an empty map
                    // gives an empty body. A null value goes to URLEncoder.encode unchanged,
                    // unlike in the other branch.
                    encodedParams.append('&');
                }
                return encodedParams.toString().getBytes(paramsEncoding);
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
            }
        } else {
            return anthorEncodeParameters(params, paramsEncoding);
        }
    }

}
