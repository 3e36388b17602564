package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.lordera.qichechaoren.framework.util.ToastUtils;

/**
 * IView over one activity: toasts, finishing it, its extras as the page's arguments, a tag.
 */
public class PageView implements IView {
    private final Activity activity;
    private final String tag;

    public PageView(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void toast(String txt, Object... values) {
        ToastUtils.showToastFormatted(activity, txt, values);
    }

    @Override
    public void toast(@StringRes int resId, Object... values) {
        ToastUtils.showToastResFormatted(activity, resId, values);
    }

    @Override
    public void finishPage() {
        activity.finish();
    }

    @Override
    public Activity getActivityCompat() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public String getPageTag() {
        return tag;
    }

    @NonNull
    @Override
    public Bundle getArgument() {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }
}
