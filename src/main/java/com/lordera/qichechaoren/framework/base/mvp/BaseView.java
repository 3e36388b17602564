package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * What a page offers its presenter: its activity, context, extras and tag, loading and messages.
 * BaseViewImpl does it for an activity.
 */
public interface BaseView {
    void showLoading();

    Activity getViewActivity();

    Activity getHostActivity();

    Context getContext();

    Bundle getBundle();

    String getViewTag();

    void showToast(String msg, Object... args);

    void showToastRes(int resId, Object... args);

    void showMessage(String content, Object... args);

    void showMessage(int resId, Object... args);

    void closeView();
}
