/*
 * Adapts an Activity to the PageHost contract, so page code can show toasts, finish the page and
 * read launch data without knowing it runs in an Activity. The activity itself serves as the
 * Context for toasts and for getContext. getTag returns the tag given to the constructor
 * unchanged.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lordera.qichechaoren.framework.util.ToastUtils;

public class ActivityHost implements PageHost {
    private final Activity activity;
    private final String tag;

    public ActivityHost(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void showToast(String msg, Object... args) {
        ToastUtils.showToastFormatted(activity,msg,args);
    }

    @Override
    public void finish2() {
        activity.finish();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Bundle getBundle() {
        // Never returns null. With no intent or no extras, a fresh empty Bundle comes back, so
        // values put into it are not kept between calls.
        if (activity.getIntent() == null){
            return new Bundle();
        }
        Bundle extras = activity.getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showToast(int msgRes, Object... args) {
        ToastUtils.showToastResFormatted(activity,msgRes,args);
    }

    @Override
    public String getTag() {
        return tag;
    }
}
