/*
 * Logs home_clear_wash_car and launches DELICACY_WASH_CAR with a fixed serverdId extra.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class DelicacyWashStoreArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.DELICACY_WASH_CAR;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        EventTracker.onEvent(activity,"home_clear_wash_car",null,0);
        Intent intent = new Intent();
        // The value is put as the String "-16", not an int, so the receiver must read it as a
        // string. InsideWashStoreArgs uses the same key with "-18".
        intent.putExtra("serverdId", "-16");
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
