package com.evvatro.superapi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The current network: -1 none, 1 wifi, 2 mobile, 0 other. */
public final class NetworkUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_OTHER = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtils() {
    }

    public static int getNetworkType() {
        if (SuperUtils.getApplication() == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) SuperUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_OTHER;
    }
}
