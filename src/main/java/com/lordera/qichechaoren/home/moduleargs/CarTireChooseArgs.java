/*
 * Passes one string to the CAR_TIRE_CHOOSE target under the extra key data; a null string is put
 * as it is.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class CarTireChooseArgs extends BaseArgs {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The string is stored unchanged, with no parsing or checks before jumpTo.
     */
    public CarTireChooseArgs(String data) {
        this.data = data;
    }

    @Override
    public Links getTypeLinks() {
        return Links.CAR_TIRE_CHOOSE;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        JumpHelper.launchActivity(activity, intent, getTypeLinks());
    }
}
