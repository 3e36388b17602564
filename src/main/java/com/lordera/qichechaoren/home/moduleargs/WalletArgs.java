/*
 * Opens the wallet screen through JumpHelper, but only for a user who passes the login check.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.UserUtil;

public class WalletArgs extends BaseArgs {

    @Override
    public Links getTypeLinks() {
        return Links.WALLET;
    }

    public WalletArgs() {
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        // When checkLogin returns false for code 12300, nothing launches. The intent is empty, so
        // only Links.WALLET names the target.
        if (UserUtil.checkLogin(activity, 12300)) {
            Intent intent = new Intent();
            JumpHelper.launchActivity(activity, intent, getTypeLinks());
        }
    }
}
