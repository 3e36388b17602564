/*
 * Wraps HttpRequest and OkHttp for the app's API calls: JSON requests with typed callbacks,
 * raw-response requests, a file download and a multipart file upload. Before each call made
 * through HttpRequest, setChangeHeads stores the current area, city, position and, for test
 * builds, the app version in SuperUtils statics. Each request overload sends an empty or null
 * parameter map as method code 1, passes the URL through switchHost and adapts results to
 * TwlCallback, ResultListener, JsonCallback or ResponseBodyCallback. Download and upload build
 * their OkHttp requests directly, with identity headers read from the user and app modules in
 * ModuleRegistry.
 */
package com.lordera.qichechaoren.framework.request;

import com.google.gson.reflect.TypeToken;
import com.evvatro.map.LocationHelper;
import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.JsonCallback;
import com.evvatro.superapi.http.OKHttpUtils;
import com.evvatro.superapi.http.ResponseBodyCallback;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.framework.base.net.ResultListener;
import com.lordera.qichechaoren.framework.base.net.StringCallback2;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.module.app.IAppModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.DeviceUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class HttpRequestProxy {

    /**
     * Bound once to the base API given to the constructor; every request except download and
     * upload goes through it.
     */
    private HttpRequest mHttpRequest;
    public static final String TAG = "HTTP";

    public HttpRequestProxy(String baseApi) {
        mHttpRequest = new HttpRequest(baseApi);
    }

    private void setChangeHeads() {
        try {
            // Looked up by name and cast; if lookup, city or location access throws, the exception
            // is logged and the request continues with whatever statics were already set.
            IAppModule iAppModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");

            // 将areaId放到一个静态变量中
            SuperUtils.setAreaId(String.valueOf(AppPrefs.getMyCity().getId()));
            SuperUtils.setCity(String.valueOf(AppPrefs.getMyCity().getAreaName()));
            // 将经纬度信息传递给静态变量
            double lon = LocationHelper.getInstance(iAppModule.getApplication()).getLocationOrDefault().getLongitude();
            double lat = LocationHelper.getInstance(iAppModule.getApplication()).getLocationOrDefault().getLatitude();

            // Locale.US keeps the decimal point whatever the device locale; %f gives six decimals,
            // so lon 116.4 and lat 39.9 become "116.400000,39.900000", longitude first.
            SuperUtils.setPosition(String.format(Locale.US, "%f,%f", lon, lat));

            // The version is only pushed here for test builds.
            if (AppUtils.isTestBuild()) {
                String vaName = AppUtils.getVersionName();

                SuperUtils.setAppVersion(vaName);
            }
        } catch (Exception e) {
            LogUtils.logException(TAG, e);
        }
    }


    public void requestWithEncryption(int method, String url, Map<String, Object> params, final StringCallback2
            callback) {
        // Sends the call through the ResultListener overload with a String type, so the body comes
        // back unparsed and an exception is reduced to its toString().
        request(method, switchHost(url), params, new ResultListener<String, Exception>() {
            @Override
            public void onFailed(Exception errMsg) {
                if (callback != null) {
                    callback.onFailed(errMsg.toString());
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        }, new TypeToken<String>() {
        }.getType());

    }

    public void request(String url) {
        // Fire-and-forget call with method code 1 and no parameters; the response is discarded by
        // the empty callback of the three-argument overload.
        request(1, url, null);
    }

    public void requestForWeex(int method, String url, Map<String, Object> params, final ResponseBodyCallback
            callback) {


        // Empty or null parameters force method code 1, the same rule as every overload routed
        // through HttpRequest.
        if (params == null || params.size() < 1) {
            method = 1;
        }
        setChangeHeads();

        mHttpRequest.request(method, switchHost(url), params, new ResponseBodyCallback() {
            @Override
            public void onFailure(Exception e) {
                // The caller's callback is called without a null check, so it must be non-null.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Response response) throws IOException {
                callback.onResponse(response);
            }
        });
    }

    public void request(int method, String url, Map<String, Object> params) {
        // The type comes from this anonymous JsonCallback<Object>, so the response is decoded as a
        // plain Object and then dropped.
        request(method, url, params, new JsonCallback<Object>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(Object response) throws IOException {

            }
        });
    }

    public <T> void request(int method, String url, Map<String, Object> params, Type type, final TwlCallback<T>
            callback) {
        // encrypt is fixed to false here.
        request(method, url, params, false, type, callback);
    }

    public <T> void request(int method, String url, final Map<String, Object> params, boolean encrypt, Type type, final
    TwlCallback<T> callback) {

        if (params == null || params.size() < 1) {
            method = 1;
        }

        setChangeHeads();

        // The URL, parameters and parsed response are logged before the callback; a failure
        // reaches the callback only as e.toString().
        mHttpRequest.request(method, switchHost(url), params, type, new JsonCallback<TwlResponse<T>>() {
            @Override
            public void onResponse(TwlResponse<T> response) throws IOException {
                LogUtils.logMap(url, params, response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(e.toString());
                }
            }
        });

    }


    public <T> void request(int method, String url, final Map<String, Object> params, final ResultListener<T,
            Exception> callback, Type type) {

        if (params == null || params.size() < 1) {
            method = 1;
        }
        setChangeHeads();

        // Unlike the TwlCallback overloads, the parsed body of type T is passed straight through
        // and failures keep the Exception object.
        mHttpRequest.request(method, switchHost(url), params, type, new JsonCallback<T>() {
            @Override
            public void onResponse(T response) throws IOException {
                LogUtils.logMap(url, params, response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });

    }

    public <T> void request(String url, Type type, TwlCallback<T> callback) {
        // GET-style shortcut: no parameters, so method code 1.
        request(1, url, null, type, callback);
    }

    /**
     * 此方法自动获取response type
     */
    public <T> void request(int method, String url, final Map<String, Object> params, final JsonCallback<T>
            callback) {

        if (params == null || params.size() < 1) {
            method = 1;
        }
        setChangeHeads();

        // Reads T from the callback's generic superclass, so the callback must be an anonymous
        // subclass with a concrete type, such as new JsonCallback<Foo>(){}; otherwise the cast to
        // ParameterizedType throws.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        mHttpRequest.request(method, switchHost(url), params, type, new JsonCallback<T>() {
            @Override
            public void onResponse(T response) throws IOException {
                LogUtils.logMap(url, params, response);
                // The callback is not null-checked here, so a null callback fails earlier at the
                // type lookup.
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });

    }


    public void downloadFile(String url, final JsonCallback<ResponseBody> callback) {

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        IAppModule iAppModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");

        url = switchHost(url);
        // Each ID-like header value is passed through swapCharBytes and then URL-encoded; the user
        // ID is turned into a string first.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("wo", "1")
                .addHeader("ni", AppUtils.getDeviceInfo(iAppModule.getApplication()))
                .addHeader("1l", CommonUtil.urlEncode(CommonUtil.swapCharBytes(AppUtils.getDeviceId(iAppModule.getApplication()))))
                .addHeader("ll", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getUserId() + "")))
                .addHeader("Version", AppUtils.getVersionName())
                .addHeader("ai", DeviceUtils.getVersionCode(iAppModule.getApplication()) + "")
                .addHeader("l1", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getSessionId())) + "")
                .build();

        // Uses the shared client from OKHttpUtils, whereas updateFile creates its own
        // OkHttpClient.
        OkHttpClient client = OKHttpUtils.getOkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug(TAG, e.getMessage());
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Only HTTP 200 delivers the body to the callback. Other status codes and network
                // failures are reported through onFailure.
                if (response.code() == 200) {
                    callback.onResponse(response.body());
                } else {
                    // Closing the unused body frees the connection before the failure is reported.
                    response.close();
                    callback.onFailure(new IOException("HTTP " + response.code()));
                }

            }
        });

    }


    /**
     * Every outgoing URL passes through here; it currently returns it unchanged.
     */
    public String switchHost(String url) {
        return url;
    }

    public <T> void updateFile(String url, MediaType mediaType, File file, final JsonCallback<T> callback) {
        // Same anonymous-subclass requirement as the JsonCallback request overload: T is read from
        // the callback's generic superclass.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        IAppModule iAppModule = (IAppModule) ModuleRegistry.getInstance().get("IAppModule");

        long timeStamp = System.currentTimeMillis();
        String secretId = "android";
        String signKey = "YOUR_SIGN_KEY";
        // The signature hashes twice: first md5 of the millisecond timestamp followed by
        // "android", then md5 of that digest followed by signKey; the same timestamp is sent as a
        // form field.
        String key = Md5Utils.md5(Md5Utils.md5(timeStamp + secretId) + signKey);

        // The file part is named with the file's absolute path, and its content type is the
        // mediaType argument.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getAbsolutePath(), RequestBody.create(mediaType, file))
                .addFormDataPart("project", secretId)
                .addFormDataPart("timestamp", timeStamp + "")
                .addFormDataPart("key", key)
                .build();

        url = switchHost(url);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("wo", "1")
                .addHeader("ni", AppUtils.getDeviceInfo(iAppModule.getApplication()))
                .addHeader("1l", CommonUtil.urlEncode(CommonUtil.swapCharBytes(AppUtils.getDeviceId(iAppModule.getApplication()))))
                .addHeader("ll", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getUserId() + "")))
                .addHeader("Version", AppUtils.getVersionName())
                .addHeader("ai", DeviceUtils.getVersionCode(iAppModule.getApplication()) + "")
                .addHeader("l1", CommonUtil.urlEncode(CommonUtil.swapCharBytes(userModule.getSessionId())) + "")
                .method("POST", body)
                .build();


        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.t(TAG).w("upload log file failed:" + e);
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                Logger.t(TAG).d("upload log file success:" + response);
                // The body is read as a string and parsed with the type found above, then cast to
                // T without a check; the HTTP status code is not examined.
                Object resp = JsonUtils.fromJson(response.body().string(), type);
                callback.onResponse((T) resp);
            }
        });

    }


}
