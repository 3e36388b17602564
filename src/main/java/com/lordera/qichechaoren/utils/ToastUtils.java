package com.lordera.qichechaoren.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; a new one replaces the one still showing. */
public final class ToastUtils {
    private static Toast current;

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        cancel();
        current = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    /** Ends the list's pull-up and says that nothing more follows. */
    public static void showNoMoreData(android.app.Activity activity, com.evvatro.ptr.PtrFrameLayout frame) {
        com.lordera.qichechaoren.framework.util.ToastUtils.showNoMore(activity, frame);
    }

    /** Ends the older pull-up list's load and says that nothing more follows. */
    public static void showNoMoreData(android.app.Activity activity, com.lordera.qichechaoren.widget.AbPullToRefreshView view) {
        view.onFooterLoadFinish();
        com.lordera.qichechaoren.framework.util.ToastUtils.showToastFormatted(activity, "已经到底了");
    }
}
