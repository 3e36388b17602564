/*
 * Opens the CART target with an empty Intent only when UserCarUtil.checkLogin returns true for
 * request code 12700. Unlike CardListArgs and IllegalArgs, it logs no event.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;

public class CartArgs extends BaseArgs {
    @Override
    public Links getTypeLinks() {
        return Links.CART;
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        int RequestCode = 12700;
        if (UserCarUtil.checkLogin(activity,RequestCode)){
            Intent intent = new Intent();
            JumpHelper.launchActivity(activity, intent, getTypeLinks());
        }
    }
}
