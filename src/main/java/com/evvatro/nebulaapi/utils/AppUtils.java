package com.evvatro.nebulaapi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/** Network type and the upload request of the analytics library. */
final class AppUtils {

    static final int NET_NONE = 0;
    static final int NET_2G = 2;
    static final int NET_3G = 3;
    static final int NET_4G = 4;
    static final int NET_WIFI = 9;

    private static OkHttpClient sClient;

    private AppUtils() {
    }

    /** 0 none, 2/3/4 for mobile generations, 9 for wifi (history upload waits for the configured minimum). */
    static int getNetworkType() {
        Context c = NebulaContext.get();
        if (c == null) {
            return NET_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            default:
                return NET_3G;
        }
    }

    /** The gzip file as the multipart form the upload endpoint takes. */
    static RequestBody getRequestBody(File file, String tag) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
    }

    static synchronized OkHttpClient initV1Client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
        return sClient;
    }
}
