/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served: an in-memory map (status, overlays, projection) with no tiles. */
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands a route to the Baidu Maps app (by its URI scheme) or to the browser. */
public class BaiduMapNavigation {

    static final String APP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.endPoint == null) {
            throw new IllegalArgumentException("end point is required");
        }
        if (context.getPackageManager().getLaunchIntentForPackage(APP_PACKAGE) == null) {
            throw new BaiduMapAppNotSupportNaviException("Baidu Maps app is not installed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?"
                + (option.startPoint != null ? "origin=latlng:" + option.startPoint.latitude + "," + option.startPoint.longitude
                + "|name:" + orEmpty(option.startName) + "&" : "")
                + "destination=latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude
                + "|name:" + orEmpty(option.endName) + "&mode=driving"));
        intent.setPackage(APP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException(e.getMessage());
        }
        return true;
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.endPoint == null) {
            throw new IllegalArgumentException("end point is required");
        }
        Uri uri = Uri.parse("https://api.map.baidu.com/direction?"
                + (option.startPoint != null ? "origin=latlng:" + option.startPoint.latitude + "," + option.startPoint.longitude
                + "|name:" + Uri.encode(orEmpty(option.startName)) + "&" : "")
                + "destination=latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude
                + "|name:" + Uri.encode(orEmpty(option.endName)) + "&mode=driving&output=html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finish(Context context) {
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
