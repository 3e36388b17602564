/*
 * Logs home_car_inner_wash and launches INSIDE_WASH with a fixed serverdId extra.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

/**
 * 车内清洁列表界面
 */
public class InsideWashStoreArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.INSIDE_WASH;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        EventTracker.onEvent(activity,"home_car_inner_wash",null,0);
        Intent intent = new Intent();
        // The value is the String "-18", not an int. DelicacyWashStoreArgs sends "-16" under the
        // same key, so the two classes differ only in this string.
        intent.putExtra("serverdId", "-18");
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
