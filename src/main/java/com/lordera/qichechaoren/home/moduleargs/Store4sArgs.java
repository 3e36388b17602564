/*
 * Runs the full WebArgs jump flow, then records a statistics event.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;

import com.lordera.qichechaoren.util.StatisticsUtil;

public class Store4sArgs extends WebArgs {

    public Store4sArgs(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        // Logged after goWeb, even when its login check blocks the launch.
        StatisticsUtil.trackEvent(activity, "home_rescue", null, 0);
    }
}
