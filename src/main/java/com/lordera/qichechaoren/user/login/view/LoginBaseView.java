/*
 * Declares what a login or reset screen supplies and does: reading phone, code and password,
 * showing messages, counting down code sends, closing, and confirming a reset.
 */
package com.lordera.qichechaoren.user.login.view;

import android.content.Context;

public interface LoginBaseView {
    String getPhone();

    String getVerifyCode();

    String getPassword();

    String getTag();

    Context getContext();

    void showMessage(String msg, Object... args);

    void startCodeCountdown();

    void setSendCodeEnabled(boolean enabled);

    void hideSoftInput();

    void finish();

    void showResetSuccess();
}
