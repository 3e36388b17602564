/*
 * Carries a maintenance flag, an int type and a fromHome flag to the CAR_CATEGRY target as Intent
 * extras. BaoYangArgs sets the two flags through setters and ChangeTireArgs sets only type, so any
 * field left unset keeps false or 0.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class CarCategoryArgs extends BaseArgs {
    private boolean isBaoyang;
    private int type;
    private boolean fromHome;

    public boolean isBaoyang() {
        return isBaoyang;
    }

    public void setIsBaoyang(boolean isBaoyang) {
        this.isBaoyang = isBaoyang;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    @Override
    public Links getTypeLinks() {
        return Links.CAR_CATEGRY;
    }

    /**
     * Leaves isBaoyang and fromHome false and type 0 until setters run.
     */
    public CarCategoryArgs() {

    }

    public CarCategoryArgs(boolean isBaoyang, int type, boolean fromHome) {
        this.isBaoyang = isBaoyang;
        this.type = type;
        this.fromHome = fromHome;
    }

    /**
     * The keys type, isBaoyang and fromHome must match what the receiving screen reads; renaming a
     * field does not rename its key.
     */
    public Intent getIntentForJumpCarCategory() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("isBaoyang", isBaoyang);
        intent.putExtra("fromHome", fromHome);

        return intent;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        JumpHelper.launchActivity(activity, getIntentForJumpCarCategory(), getTypeLinks());
    }
}
