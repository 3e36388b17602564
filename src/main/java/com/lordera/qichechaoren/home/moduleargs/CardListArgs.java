/*
 * Opens the SUPPLEMENT_OIL target with an empty Intent, but only when UserCarUtil.checkLogin
 * returns true for request code 12500.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class CardListArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.SUPPLEMENT_OIL;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        int RequestCode = 12500;
        // When the check fails, nothing is launched and the home_jiayou event is not logged, since
        // both sit inside this branch.
        if (UserCarUtil.checkLogin(activity,RequestCode)){
            EventTracker.onEvent(activity,"home_jiayou",null,0);
            Intent intent = new Intent();
            JumpHelper.launchActivity(activity, intent, getTypeLinks());
        }
    }
}
