/*
 * Opens a web page for the battery entry. It logs the home_dianping event, then launches a new
 * WebArgs built from this object's url and title, without calling super.jumpTo.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;

public class BatteryArgs extends WebArgs {
    public BatteryArgs(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void jumpTo(Activity activity) {
        EventTracker.onEvent(activity,"home_dianping",null,0);
        JumpHelper.launchActivity(activity, new WebArgs(url, title).getWebIntent(activity), getTypeLinks());
    }
}
