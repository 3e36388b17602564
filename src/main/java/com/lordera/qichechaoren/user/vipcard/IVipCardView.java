/*
 * View callbacks for the vip card flow: toasts, dialog dismissal, tag lookup.
 */
package com.lordera.qichechaoren.user.vipcard;

import android.support.annotation.StringRes;

public interface IVipCardView {

    void showToast(@StringRes int msg);

    void dismissProgressDialog();

    /**
     * 获取activity tag
     */
    String getTag();
}
