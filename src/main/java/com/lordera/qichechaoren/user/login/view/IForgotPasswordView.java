/*
 * Declares what the forgot-password screen offers its presenter: it reads the entered username,
 * verification code and new password, and it controls the send-code button, the countdown, the
 * progress animation, toasts and closing the screen.
 */
package com.lordera.qichechaoren.user.login.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

public interface IForgotPasswordView {

    String getTag();

    void collapseSoftInputMethod();

    void startLoginAnimation();

    void stopLoginAnimation();

    /**
     * 倒计时按钮不能点击
     */
    void setSendVerificationCodeEnabled(boolean enabled);

    void startCountdown();

    Context getContext();

    Activity getActivity();

    String getUsername();

    String getVerificationCode();

    String getPassword();

    void finish();

    void submitPasswordSuccess();

    void toast(@StringRes int resId, Object... args);

    /**
     * The two toast overloads take either a string resource id or literal text, each followed by
     * optional extra arguments.
     */
    void toast(String text, Object... args);

}
