/*
 * Launches the TIRE_LIST target with one string of tire parameters, passed under the extra key
 * Tire_Params.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class CarTireListArgs extends BaseArgs {
    private String tireParams;

    public String getTireParams() {
        return tireParams;
    }

    public void setTireParams(String tireParams) {
        this.tireParams = tireParams;
    }

    public CarTireListArgs(String tireParams) {
        this.tireParams = tireParams;
    }

    @Override
    public Links getTypeLinks() {
        return Links.TIRE_LIST;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        Intent intent = new Intent();
        // The key differs from the field name, so a receiver must look up Tire_Params with exactly
        // that capitalisation and underscore.
        intent.putExtra("Tire_Params", tireParams);
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
