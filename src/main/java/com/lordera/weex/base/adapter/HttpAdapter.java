package com.lordera.weex.base.adapter;

import com.taobao.weex.adapter.IWXHttpAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Fetches bundles and page requests with OkHttp. */
public class HttpAdapter implements IWXHttpAdapter {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void sendRequest(WXRequest request, final OnHttpListener listener) {
        Request.Builder builder = new Request.Builder().url(request.url);
        if (request.paramMap != null) {
            for (Map.Entry<String, String> e : request.paramMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        String method = request.method == null ? "GET" : request.method.toUpperCase();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            builder.method(method, null);
        } else {
            String type = request.paramMap != null && request.paramMap.get("Content-Type") != null
                    ? request.paramMap.get("Content-Type") : "application/x-www-form-urlencoded";
            builder.method(method, RequestBody.create(MediaType.parse(type), request.body == null ? "" : request.body));
        }
        OkHttpClient c = client.newBuilder().readTimeout(request.timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(request.timeoutMs, TimeUnit.MILLISECONDS).build();
        c.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WXResponse response = new WXResponse();
                response.statusCode = "-1";
                response.errorCode = "-1";
                response.errorMsg = e.getMessage();
                listener.onHttpFinish(response);
            }

            @Override
            public void onResponse(Call call, Response r) throws IOException {
                WXResponse response = new WXResponse();
                response.statusCode = String.valueOf(r.code());
                response.originalData = r.body() == null ? null : r.body().bytes();
                if (!r.isSuccessful()) {
                    response.errorCode = response.statusCode;
                    response.errorMsg = r.message();
                }
                listener.onHttpFinish(response);
            }
        });
    }
}
