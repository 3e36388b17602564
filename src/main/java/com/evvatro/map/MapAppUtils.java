/*
 * Answers two system queries by scanning lists from the Android system services. One checks
 * whether this app's own process entry has importance 400. The other checks whether the Baidu Map
 * package is among the installed packages.
 */
package com.evvatro.map;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图 App 工具类
 *
 */
class MapAppUtils {


    /**
     * 检查当前 App 进程的重要性等级
     *
     * @return 当前 App 进程的 importance 为 400（后台/缓存进程）时返回true；否则返回false。
     */
    static boolean isAppInForeground(Context ctx) {

        // Stays false if no running process is named after this app's package.
        boolean isAtForceground = false;
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pInfoList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo pInfo : pInfoList) {
            if (pInfo.processName.equals(ctx.getPackageName())) {
                // True only when the importance equals exactly 400; any other level gives false.
                isAtForceground = pInfo.importance == 400;
                break;
            }
        }
        return isAtForceground;
    }

    /**
     * 百度地图 是否安装在 支持 地图 导航
     */
    static boolean isBaiduMapInstalled(Context ctx) {

        // 开始获取已安装应用程序的包信息

        PackageManager pm = ctx.getPackageManager();
        // 获取手机里所有应用程序的包信息

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        // 保存所有应用程序的包名
        List<String> appPackageInfos = new ArrayList<String>();
        // A null list leaves the collected names empty, so the method returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                // 获取的包信息是PackageInfo
                String packName = packageInfos.get(i).packageName;

                appPackageInfos.add(packName);

            }
        }

        // Exact, case-sensitive package-name match.
        return appPackageInfos.contains("com.baidu.BaiduMap");

    }


}
