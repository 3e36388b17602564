/*
 * Declares what a page exposes: toasts by text or string resource, finishing, its activity,
 * context and page tag.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

public interface AbstractView {
    void toast(String txt);
    void toast(@StringRes int res);

    void finish();

    Activity getActivity();
    Context getContext();

    String getPageTag();
}
