/*
 * Contract a presenter uses to reach its screen: tag, toasts, finishing, Activity and Context.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;

public interface MvpView {
    String getTag();

    void showToast(String msg);

    void showToast(int msgRes);

    void finish();

    Activity getActivity();

    Context getContext();
}
