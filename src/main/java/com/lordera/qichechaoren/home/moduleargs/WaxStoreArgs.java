/*
 * Records the "home_dala" statistics event, then opens the Links.WAX screen with a fixed
 * "serverdId" extra and no login check.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.StatisticsUtil;

public class WaxStoreArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.WAX;
    }

    public WaxStoreArgs() {
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        StatisticsUtil.trackEvent(activity, "home_dala", null, 0);
        Intent intent = new Intent();
        // Stored as the String "-17", not an int, so a receiver reading it with getIntExtra would
        // get its default value instead.
        intent.putExtra("serverdId", "-17");
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
