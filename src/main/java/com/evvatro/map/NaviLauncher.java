/*
 * Builds Baidu navigation parameters from start and end points and names, then opens navigation in
 * the installed Baidu Map app or in the web version. A BaiduMapAppNotSupportNaviException is
 * caught and reported with a short toast instead of being rethrown.
 */
package com.evvatro.map;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;

/**
 * 导航 Launcher
 *
 */
public class NaviLauncher {

    public static void launchNavigation(Context context, LatLng startPt, LatLng endPt, String startName, String endName) {

        // 构建 导航参数
        NaviParaOption para = new NaviParaOption()
                .startPoint(startPt).endPoint(endPt)
                .startName(startName).endName(endName);

        try {

            // Chooses the app route only when the package is found; otherwise the web route is
            // used.
            if (MapAppUtils.isBaiduMapInstalled(context)) {
                BaiduMapNavigation.openBaiduMapNavi(para, context);
            } else {
                BaiduMapNavigation.openWebBaiduMapNavi(para, context);
            }

        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            Toast.makeText(context, "小度开启失败", Toast.LENGTH_SHORT).show();

        }

    }

}
