/*
 * Opens the rescue URL with the user id appended, after logging a statistics event.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.util.StatisticsUtil;

public class RescueArgs extends WebArgs {

    public RescueArgs(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Skips super.jumpTo, so goWeb's login check and EventBus post never run here.
     */
    @Override
    public void jumpTo(Activity activity) {
        StatisticsUtil.trackEvent(activity, "home_rescue", null, 0);
        WebArgs webArgs = new WebArgs(url, title);
        JumpHelper.launchActivity(activity, webArgs.getWebIntent(activity), getTypeLinks());
    }
}
