/*
 * Opens the car-wash coupon screen through JumpHelper, but only for a user who passes the login
 * check.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.UserUtil;

public class WashCarCouponsAgrs extends BaseArgs {

    public WashCarCouponsAgrs() {
    }

    @Override
    public Links getTypeLinks() {
        return Links.WASH_CAR_COUPON;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        // A false result for code 12100 launches nothing. The intent carries no extras, so only
        // Links.WASH_CAR_COUPON selects the destination.
        if (UserUtil.checkLogin(activity,
                12100)) {
            Intent intent = new Intent();
            JumpHelper.launchActivity(activity, intent, getTypeLinks());
        }
    }
}
