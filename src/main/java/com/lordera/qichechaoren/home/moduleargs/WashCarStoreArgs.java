/*
 * Records the "home_wash_car" statistics event, then opens the wash store list with a fixed
 * "serverdId" extra and no login check.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.StatisticsUtil;

public class WashCarStoreArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.WASH_CAR_STORE_LIST;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        StatisticsUtil.trackEvent(activity, "home_wash_car", null, 0);
        Intent intent = new Intent();
        // Stored as the String "-15", not an int, so a receiver reading it with getIntExtra would
        // get its default value instead.
        intent.putExtra("serverdId", "-15");
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
