/*
 * Sends HTTP calls through the OkHttp client from OKHttpUtils and delivers results to three
 * callback kinds: parsed JSON objects, decoded strings or whole responses. The overloads taking a
 * method and URL first record the method, URL, params and callback in static fields, so the latest
 * request is shared by all instances. When a response carries the risk code, a static flag freezes
 * that record and the risk-control page from the response is announced through NotificationUtils;
 * the callback is not called. riskRequest later resends the frozen request and clears the flag.
 * The JSON path also corrects the local time offset when the server reports a timestamp error.
 */
package com.evvatro.superapi.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.BugUtil;
import com.evvatro.superapi.utils.NotificationUtils;
import com.evvatro.superapi.utils.StringUtils;
import com.evvatro.superapi.utils.SuperUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class HttpRequest {
    public static final int GET = 1;
    public static final int POST = 2;
    /**
     * Result codes matched against the JSON "code" field: one triggers clock correction, the other
     * risk-control handling.
     */
    private static final int TIMESTAMP_ERROR_CODE = -9580105;
    private static final int RISK_CODE = -21700100;
    /**
     * Tag set on every request this instance builds, so cancleReqest can cancel them as a group;
     * the private constructor leaves it null.
     */
    private String sTag;
    private static final String JSON_CODE = "code";
    private static final String JSON_EXT = "ext";
    private static final String JSON_TOLOADURL = "toLoadUrl";
    private static final String TAG = "HttpRequest";

    public HttpRequest(String tag) {
        sTag = tag;
    }

    private static boolean sRiskCallbackEnable;     // 风控请求流程控制，只有执行请求 or 风控通过才能置为false
    /**
     * Which kind of request was last recorded for replay. It stays -1 until the first recording,
     * and in that case riskRequest resends nothing.
     */
    private static int sRistCallbackType = -1;


    /**
     * Distinct values that select which stored callback field riskRequest uses.
     */
    private static final int RISK_CALLBACK_JSON = 16;
    private static final int RISK_CALLBACK_STRING = 32;
    private static final int RISK_CALLBACK_RESPONSEBODY = 48;

    /**
     * Static, so a new request overwrites the recorded one unless a risk response has frozen it.
     */
    private static int sHttpMethod;
    private static String sHttpUrl;
    private static Type sHttpType;
    private static Map<String,? extends Object> sHttpParams;
    private static JsonCallback<?> sHttpJsonCallback;
    private static StringCallback sHttpStringCallback;
    private static ResponseBodyCallback sHttpResponseBodyCallback;

    /**
     * Resends the recorded request through a new instance with no tag. The freeze flag is still
     * set while the replay starts, so the replay does not record itself again. The flag is cleared
     * afterwards, so later requests are recorded again.
     */
    public static void riskRequest(){
        switch (sRistCallbackType){
            case RISK_CALLBACK_JSON:
                new HttpRequest().request(sHttpMethod,sHttpUrl,sHttpParams,sHttpType,sHttpJsonCallback);
                break;
            case RISK_CALLBACK_STRING:
                new HttpRequest().request(sHttpMethod,sHttpUrl,sHttpParams,sHttpStringCallback);
                break;
            case RISK_CALLBACK_RESPONSEBODY:
                new HttpRequest().request(sHttpMethod,sHttpUrl,sHttpParams,sHttpResponseBodyCallback );
                break;
        }
        sRiskCallbackEnable = false;
    }

    /**
     * Records a JSON request for replay. It is skipped while a risk response is pending, so later
     * requests do not overwrite the recorded one.
     */
    private void setRiskJsonRequest(final int method, final String url, final Type type, final Map<String,? extends Object> params, final JsonCallback<?> callback){
        if (sRiskCallbackEnable) {
            return;
        }
        sRistCallbackType = RISK_CALLBACK_JSON;
        sHttpMethod = method;
        sHttpUrl = url;
        sHttpType = type;
        sHttpParams = params;
        sHttpJsonCallback = callback;
        sRiskCallbackEnable = false;
    }

    /**
     * Same as setRiskJsonRequest, for string callbacks; sHttpType keeps its previous value.
     */
    private void setRiskStringRequest(final int method, final String url, final Map<String,? extends Object> params, final StringCallback callback){
        if (sRiskCallbackEnable) {
            return;
        }
        sRistCallbackType = RISK_CALLBACK_STRING;
        sHttpMethod = method;
        sHttpUrl = url;
        sHttpParams = params;
        sHttpStringCallback = callback;
        sRiskCallbackEnable = false;
    }

    /**
     * Same as setRiskJsonRequest, for response-body callbacks.
     */
    private void setRiskResponseBodyRequest(final int method, final String url, final Map<String,? extends Object> params, final ResponseBodyCallback callback){
        if (sRiskCallbackEnable) {
            return;
        }
        sRistCallbackType = RISK_CALLBACK_RESPONSEBODY;
        sHttpMethod = method;
        sHttpUrl = url;
        sHttpParams = params;
        sHttpResponseBodyCallback = callback;
        sRiskCallbackEnable = false;
    }


    /**
     * Cancels calls carrying this instance's tag and drops the recorded JSON callback. A later
     * replay of a JSON request then runs without a callback and only closes the body.
     */
    public void cancleReqest(){
        OKHttpUtils.cancelTag(sTag);
        sHttpJsonCallback =null;

    }

    public OkHttpClient getHttpClient(){
        return OKHttpUtils.getOkHttpClient();
    }

    private HttpRequest() {
    }


    /**
     * Takes the target type from the callback; a null callback gives a null type.
     */
    public <T> void request(int method, String url, Map<String,? extends Object> params, JsonCallback<T> callback){

        request(method,url,params,callback == null? null : callback.getType(),callback);
    }

    /**
     * Sends a prebuilt request; it is not recorded for risk replay.
     */
    public <T> void request(String url, Request request, JsonCallback<T> callback){
        request(request,callback == null? null : callback.getType(),null,callback);
    }


    /**
     * Runs the call asynchronously, decodes the body, handles the risk and timestamp codes, parses
     * with Gson into type and delivers the result on the Android main thread.
     */
    public <T> void request(Request request,Type type,Map<String,? extends Object> params,final JsonCallback<T> callback){
        OKHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network failures reach the callback on the main thread.
                if (callback != null) {
                    Observable.create(new Observable.OnSubscribe<Exception>() {
                        @Override
                        public void call(Subscriber<? super Exception> subscriber) {
                            subscriber.onNext(e);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Exception>() {
                        @Override
                        public void call(Exception exception) {
                            callback.onFailure(exception);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Without a callback the body is only closed, and no risk or timestamp checks run.
                if (callback == null) {
                    response.body().close();
                } else {
                    String result = response.body().string();
                    // Bodies that do not start with "{" are passed through StringUtils.mixDecode
                    // before any JSON handling.
                    if (!TextUtils.isEmpty(result) && !result.startsWith("{")) {
                        result = StringUtils.mixDecode(result);
                    }
                    Logger.t(TAG).http(response.request(), params, result);

                    // A risk response freezes the recorded request and never reaches the callback.
                    // The page in ext.toLoadUrl is announced only when it is present.
                    if (isRiskError(result)){
                        sRiskCallbackEnable = true;
                        String loadUrl = getRiskLoadUrl(result);
                        if (!TextUtils.isEmpty(loadUrl)){
                            NotificationUtils.emitRiskControl(loadUrl);
                        }
                        return;
                    }

                    // A timestamp error corrects the clock offset, then still falls through to
                    // normal parsing and delivery.
                    if (isTimestampError(result)){
                        resetSuperTimeOff(result);
                    }

                    final Object o;
                    try {
                        o = OKHttpUtils.getGson().fromJson(result, type);
                    } catch (JsonSyntaxException e) {
                        // Parse failures are reported to BugUtil and passed to the callback on the
                        // OkHttp callback thread, not the main thread.
                        Exception exception = HttpRequest.this.recordLog("parsing json failed:--data:",result,type,request,e);
                        callback.onFailure(exception);
                        return;
                    }

                    Observable.create(new Observable.OnSubscribe<T>() {
                        @Override
                        public void call(Subscriber<? super T> subscriber) {
                            subscriber.onNext((T) o);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            // An IOException thrown by the callback is only logged; other failures
                            // during delivery go to the error action below, which wraps them for
                            // onFailure.
                            try {
                                callback.onResponse(t);
                            } catch (IOException e) {
                                Logger.t(TAG).e("request-response:" + e);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            callback.onFailure(new Exception(throwable));
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one message from the raw data, target type, request and cause. It posts the message
     * to BugUtil both as a caught exception and as an error log, then returns it for the caller to
     * pass on.
     */
    private Exception recordLog(String errMsg, String data, Type type, Request request, Exception e) {
        errMsg = errMsg + data + "--type:" + type + "--request:" + request + "--Exception:" + e.toString();
        Exception exception = new Exception(errMsg);
        BugUtil.postCatchedException(exception);

        BugUtil.logE(errMsg);

        return exception;
    }

    /**
     * Records the request for a possible risk replay before building and sending it.
     */
    public <T> void request(int method,String url, Map<String,? extends Object> params, Type type, final JsonCallback<T> callback){

        setRiskJsonRequest(method,url,type,params,callback);
        Request request = getRequest(method,url,params);
        request(request,type,params,callback);

    }

    /**
     * True only when "code" equals TIMESTAMP_ERROR_CODE. A body that is not JSON or has no "code"
     * is logged and gives false.
     */
    private boolean isTimestampError(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (TIMESTAMP_ERROR_CODE == (int)obj.get(JSON_CODE)){
                return true;
            }
        } catch (JSONException e) {
            Log.w(TAG,"isTimestampError: " + e);
        }
        return false;
    }

    /**
     * Same check as isTimestampError, against RISK_CODE.
     */
    private boolean isRiskError(String result){
        try {
            JSONObject obj = new JSONObject(result);
            if (RISK_CODE == (int)obj.get(JSON_CODE)){
                return true;
            }
        } catch (JSONException e) {
            Log.e(TAG,"isRiskError: " + e);
        }
        return false;
    }


    /**
     * Reads ext.toLoadUrl. A missing ext or key returns the empty string, which callers treat as
     * no page to announce.
     */
    private String getRiskLoadUrl(String result){
        try {
            JSONObject obj = new JSONObject(result);

            JSONObject obj_ext = obj.getJSONObject(JSON_EXT);
            return (String) obj_ext.get(JSON_TOLOADURL);

        } catch (JSONException e) {
            Log.w(TAG,"getRiskLoadUrl: " + e);
        }
        return "";
    }

    /**
     * Stores server time minus local time, in milliseconds, with the server time read from the
     * numeric ext field. For example, ext 1000500 against a local clock of 1000000 gives an offset
     * of 500. A non-numeric ext is logged and the offset is left unchanged.
     */
    private void resetSuperTimeOff(String result){
        try {
            JSONObject obj = new JSONObject(result);
            long serverTime = obj.getLong(JSON_EXT);
            long localTime = System.currentTimeMillis();
            long timeOff = serverTime - localTime;
            SuperUtils.setTimeOffset(timeOff);
        } catch (JSONException e) {
            Log.w(TAG,"isTimestampError: " + e);
        }
    }


    /**
     * Delivers the status code and decoded text on the OkHttp callback thread. It uses the same
     * decoding and risk handling as the JSON path but has no timestamp check.
     */
    public void request(int method,String url,Map<String,? extends Object> params,final StringCallback callback){
        setRiskStringRequest(method,url,params,callback);
        Request request = getRequest(method,url,params);
        OKHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback == null) {
                    response.body().close();
                } else {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result) && !result.startsWith("{")) {
                        result = StringUtils.mixDecode(result);
                    }
                    Logger.t(TAG).w(result);

                    if (isRiskError(result)){
                        sRiskCallbackEnable = true;
                        String loadUrl = getRiskLoadUrl(result);
                        if (!TextUtils.isEmpty(loadUrl)){
                            NotificationUtils.emitRiskControl(loadUrl);
                        }
                        return;
                    }

                    // The body is closed after the callback returns; string() has already consumed
                    // it.
                    callback.onResponse(response.code(),result);
                    response.body().close();
                }

            }
        });
    }

    public void request(int method,String url,Map<String,? extends Object> params,final ResponseBodyCallback callback){
        setRiskResponseBodyRequest(method,url,params,callback);
        Request request = getRequest(method,url,params);
        OKHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (callback != null) {
                    if (response.body() != null){
                        MediaType mediaType = response.body().contentType();
                        String body = response.body().string();
                        Logger.t(TAG).http(response.request(),params,body);
                        ResponseBody responseBody = ResponseBody.create(mediaType,body);
                        Response newResponse = response.newBuilder().body(responseBody).build();
                        callback.onResponse(newResponse);
                    } else {
                        callback.onResponse(response);
                    }
                } else {
                    response.close();
                }
            }
        });
    }


    /**
     * POST gets a form body. Any other method value builds a GET, with params in the query string
     * when they are given.
     */
    private Request getRequest(int method,String url,Map<String,? extends Object> params){
        if (method == HttpRequest.POST){
            return getPostRequest(url, params);
        } else {
            if (params != null) {
                String requestUrl = assembleUrl(url, params);
                return new Request.Builder().url(requestUrl).tag(sTag).build();
            } else {
                return new Request.Builder().url(url).tag(sTag).build();
            }
        }
    }


    /**
     * Each value goes through String.valueOf, so a null value is sent as the text "null"; params
     * must not be null here.
     */
    private Request getPostRequest(String url, Map<String,? extends Object> params){
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            builder.add(key, String.valueOf(value));
        }
        FormBody requestBody = builder.build();
        return new Request.Builder().url(url).tag(sTag).method("POST", requestBody).build();
    }


    /**
     * Appends each pair as key=value& with a URL-encoded value, then drops the last character. For
     * example, base "u" with {a=1, b="x y"} gives "u?a=1&b=x+y"; an empty map gives "u" because
     * the trailing "?" is removed. Pairs follow the map's iteration order.
     */
    private String assembleUrl(String baseUrl, Map<String, ? extends  Object> params) {
        StringBuilder result = new StringBuilder(baseUrl);
        result.append("?");
        for (String key : params.keySet()) {
            result.append(key);
            result.append("=");
            result.append(URLEncoder.encode(String.valueOf(params.get(key))));
            result.append("&");
        }

        result = new StringBuilder(result.substring(0, result.length() - 1));
        return result.toString();
    }

}
