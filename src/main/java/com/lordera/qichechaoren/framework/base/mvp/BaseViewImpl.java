package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.util.LoadingHelper;
import com.lordera.qichechaoren.framework.util.ToastUtils;

/**
 * BaseView over one activity: its extras are the page's bundle, messages are toasts, loading is the
 * shared indicator.
 */
public class BaseViewImpl implements BaseView {
    private final Activity activity;
    private final String tag;

    public BaseViewImpl(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void showLoading() {
        LoadingHelper.getInstance().show(activity);
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Bundle getBundle() {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    @Override
    public String getViewTag() {
        return tag;
    }

    @Override
    public void showToast(String msg, Object... args) {
        ToastUtils.showToastFormatted(activity, msg, args);
    }

    @Override
    public void showToastRes(int resId, Object... args) {
        ToastUtils.showToastResFormatted(activity, resId, args);
    }

    @Override
    public void showMessage(String content, Object... args) {
        showToast(content, args);
    }

    @Override
    public void showMessage(int resId, Object... args) {
        showToastRes(resId, args);
    }

    @Override
    public void closeView() {
        activity.finish();
    }
}
