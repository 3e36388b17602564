/*
 * Declares what a page offers other code: toasts that take extra values, closing the page, its
 * activity, context and tag, and an argument bundle that is never null.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public interface IView {
    void toast(String txt, Object... values);

    void toast(@StringRes int resId, Object... values);

    void finishPage();

    Activity getActivityCompat();

    Context getContext();

    String getPageTag();

    @NonNull
    Bundle getArgument();


}
