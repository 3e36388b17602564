/*
 * Opens the ILLEGAL target with an empty Intent when UserCarUtil.checkLogin returns true for
 * request code 12600, and logs home_weizhang only on that path.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class IllegalArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.ILLEGAL;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        // This code differs from the 12500 and 12700 passed by CardListArgs and CartArgs.
        int RequestCode = 12600;
        if (UserCarUtil.checkLogin(activity,RequestCode)){
            EventTracker.onEvent(activity,"home_weizhang",null,0);
            Intent intent = new Intent();
            JumpHelper.launchActivity(activity, intent, getTypeLinks());
        }
    }
}
