package com.evvatro.nebulaapi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ActivityUtils {

    /**
     * Returns [activity class name, title, pid, parent pid, parent name]. Entries stay null when
     * no Activity is found. When the context is not a ContextWrapper, only index 0 is set, and it
     * holds a package name from getTopPackageName rather than a class name.
     */
    public static String[] getActivityInfo(View view) {
        String[] activityName = new String[5];
        Context context = view.getContext();
        Activity containerActivity = null;

        if (context instanceof Activity) {
            containerActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            containerActivity = getActivityFromContextWrapper((ContextWrapper) context);
        } else {
            // 以上情况都兼容不到的话，取用getTopPackageName
            activityName[0] = getTopPackageName(context);
            return activityName;
        }

        if (containerActivity != null) {
            activityName[0] = containerActivity.getClass().getName();
            activityName[1] = containerActivity.getTitle().toString();
            activityName[2] = ActivityWatcher.getPid(containerActivity);
            String[] pageInfo = NebulaUtils.getLastPageInfo(containerActivity);
            activityName[3] = pageInfo[0];
            activityName[4] = pageInfo[1];
        }
        return activityName;
    }

    /**
     * Unwraps base contexts layer by layer until an Activity turns up. Returns null as soon as a
     * context is not a wrapper.
     */
    private static Activity getActivityFromContextWrapper(ContextWrapper contextWrapper) {
        Context context = contextWrapper;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    /**
     * Returns the package name of the app in front. From API 21 it takes the package with the latest
     * last-used time within the past 1,000,000 ms (about 16.7 minutes), or null if no stats come
     * back. Entries with equal times keep the one met later. Below 21 it reads the top of the
     * single newest running task.
     */
    public static String getTopPackageName(Context mContext) {
        UsageStatsManager usageStatsManager = null;
        List<UsageStats> usageStatsList = null;
        String packageName = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            usageStatsManager = (UsageStatsManager) mContext.getSystemService("usagestats");
            long time = System.currentTimeMillis();
            usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time -1000 * 1000, time);
            if (usageStatsList != null && usageStatsList.size() > 0) {

                SortedMap<Long, UsageStats> sortedMap = new TreeMap<>();
                for (UsageStats usageStats : usageStatsList) {
                    sortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }

                if (!sortedMap.isEmpty()) {
                    packageName = sortedMap.get(sortedMap.lastKey()).getPackageName();
                }
            }
        } else {
            ActivityManager am = (ActivityManager) mContext.getSystemService("activity");
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo ar = tasks.get(0);
            packageName = ar.topActivity.getPackageName();
        }
        return packageName;
    }
}
