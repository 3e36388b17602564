package com.lordera.qichechaoren.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.activity.AddressManagerActivity;
import com.lordera.qichechaoren.framework.util.ToastUtils;

/**
 * Where the older order pages go: the address book to pick a delivery address (the chosen one comes
 * back under SAVE_PEI_SONG_HOME_JSON), and a failed request's message.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    public static void toAddressList(Activity activity) {
        activity.startActivity(new Intent(activity, AddressManagerActivity.class));
    }

    public static void openAddressList(Activity activity) {
        toAddressList(activity);
    }

    public static void showError(Activity activity, String message) {
        ToastUtils.showShortToast(activity, TextUtils.isEmpty(message) ? "网络异常，请稍后重试" : message);
    }

    /** A web page with its title (the program's web page). */
    public static void openWebPage(android.content.Context context, String url, String title) {
        android.content.Intent intent = new android.content.Intent(context,
                com.lordera.qichechaoren.framework.base.net.webview.WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
