package com.evvatro.superapi.http;

import com.google.gson.Gson;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.SuperUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shared OkHttp client. Every request carries the SuperUtils header values (session, user, city,
 * position, channel, device, version, signature) as HTTP headers.
 */
public final class OKHttpUtils {
    private static final String TAG = "OKHttpUtils";
    private static final String APOCALYPSE_REPLY = "superapi/apocalypse/reply";
    private static final Gson GSON = new Gson();
    private static OkHttpClient sClient;
    private static String sHostDomain;
    private static String sUSessionId = "";

    private OKHttpUtils() {
    }

    public static synchronized void init() {
        sClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            init();
        }
        return sClient;
    }

    public static Gson getGson() {
        return GSON;
    }

    /** Cancels the queued and running calls made with this tag. */
    public static void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void addUSessionId(String uSessionId) {
        sUSessionId = uSessionId == null ? "" : uSessionId;
    }

    public static void removeUSessionIdCookie() {
        sUSessionId = "";
    }

    public static void setHostDomain(String host) {
        sHostDomain = host;
    }

    /** Tells the server how a remote command went (0 received, 1 done, 2 failed). */
    public static void replyApocalypse(String cmdId, int status, String message) {
        String host = SuperUtils.getHost();
        if (host == null || host.length() == 0) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("commandId", String.valueOf(cmdId))
                .add("status", String.valueOf(status))
                .add("message", message == null ? "" : message)
                .build();
        Request request = new Request.Builder().url(join(host, APOCALYPSE_REPLY)).post(body).build();
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.t(TAG).w("reply apocalypse failed:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static String join(String host, String path) {
        return host.endsWith("/") ? host + path : host + "/" + path;
    }

    private static String safe(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : value.toCharArray()) {
            // OkHttp refuses header values outside printable ASCII
            if (c >= 0x20 && c < 0x7f) {
                out.append(c);
            } else {
                out.append(String.format("%%%04x", (int) c));
            }
        }
        return out.toString();
    }

    /** Adds the SuperUtils header values to each request. */
    static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (SuperUtils.getApplication() == null) {
                // SuperUtils.init has not run: nothing to add
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            Request.Builder builder = request.newBuilder()
                    .header("User-Agent", safe(SuperUtils.getUserAgent()))
                    .header("sessionId", safe(SuperUtils.getSessionId()))
                    .header("userId", safe(SuperUtils.getUserId()))
                    .header("areaId", safe(SuperUtils.getAreaId()))
                    .header("city", safe(SuperUtils.getCity()))
                    .header("position", safe(SuperUtils.getPosition()))
                    .header("channel", safe(SuperUtils.getChannel()))
                    .header("devId", safe(SuperUtils.getDevId()))
                    .header("appVersion", safe(SuperUtils.getAppVersion()))
                    .header("timestamp", String.valueOf(SuperUtils.getCurrentTime()))
                    .header("sign", safe(SuperUtils.getSign(url.encodedPath())));
            if (sUSessionId.length() > 0) {
                builder.header("Cookie", "uSessionId=" + safe(sUSessionId));
            }
            return chain.proceed(builder.build());
        }
    }
}
