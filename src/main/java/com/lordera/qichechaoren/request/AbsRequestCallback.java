package com.lordera.qichechaoren.request;

import android.content.Context;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.utils.ToastUtils;

/**
 * A request's answer parsed as T for an older screen: the screen handles the answer; a failure is
 * shown as a toast, and {@link #onFinally()} then lets the screen undo its waiting state.
 */
public abstract class AbsRequestCallback<T> extends JsonCallback<T> {
    private final Context context;

    public AbsRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showToast(context, "网络异常，请稍后重试");
        onFinally();
    }

    protected void onFinally() {
    }
}
