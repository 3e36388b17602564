/*
 * Abstracts an Activity or Fragment page, so callers can toast with format arguments, finish, and
 * read launch extras or arguments.
 */
package com.lordera.qichechaoren.framework.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface PageHost {
    String getTag();

    void showToast(String msg, Object... args);

    void showToast(int msgRes, Object... args);

    void finish2();

    Activity getActivity();

    Bundle getBundle();

    Context getContext();
}
