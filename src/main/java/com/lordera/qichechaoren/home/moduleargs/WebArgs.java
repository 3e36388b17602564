/*
 * Turns a URL and title into intents for the web screen, optionally appending the user id and a
 * car id. jumpTo ends in goWeb, which posts a copy on EventBus and launches after a login check.
 */
package com.lordera.qichechaoren.home.moduleargs;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.home.util.Links;
import com.lordera.qichechaoren.util.UserUtil;

import de.greenrobot.event.EventBus;

public class WebArgs extends BaseArgs {

    public String url;
    public String title;

    @Override
    public Links getTypeLinks() {
        return Links.WEB;
    }

    public WebArgs() {
    }

    public WebArgs(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Strips every space from url, which must be non-null, and appends "?userId=". Example: "a b"
     * with user 7 gives "ab?userId=7".
     */
    public String getUrl(Activity activity) {
        String userId = UserUtil.getUserId(activity);
        return url.replace(" ", "") + "?userId=" + userId;
    }

    /**
     * carId is glued straight after the user id with no separator: "ab", user 7, carId "x" gives
     * "ab?userId=7x".
     */
    public String getUrl(Activity activity, String carId) {
        String userId = UserUtil.getUserId(activity);
        return url.replace(" ", "") + "?userId=" + userId + carId;
    }

    /**
     * Only strips spaces; no user id is added.
     */
    public Intent getWebIntent() {
        Intent intent = new Intent();
        intent.putExtra("url", url.replace(" ", ""));
        intent.putExtra("title", title);
        return intent;
    }

    public Intent getWebIntent(Activity activity, String carId) {
        Intent intent = new Intent();
        // A null or empty carId falls back to the plain userId URL.
        if (TextUtils.isEmpty(carId)) {
            intent.putExtra("url", getUrl(activity));
        } else {
            intent.putExtra("url", getUrl(activity, carId));
        }
        intent.putExtra("title", title);
        return intent;
    }

    public Intent getWebIntent(Activity activity) {
        return getWebIntent(activity, null);
    }

    public void goWeb(Activity activity) {
        WebArgs webArgs = new WebArgs(url, title);
        // Posted before the login check, so subscribers receive it even when no page opens.
        EventBus.getDefault().post(webArgs);
        if (UserUtil.checkLogin(activity, 12200)) {
            JumpHelper.launchActivity(activity, webArgs.getWebIntent(activity), getTypeLinks());
        }
    }

    @Override
    public void jumpTo(Activity activity) {
        super.jumpTo(activity);
        goWeb(activity);
    }
}
