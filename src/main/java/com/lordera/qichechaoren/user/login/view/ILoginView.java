/*
 * Declares what the login screen offers its presenter on top of IView. It reads the entered
 * username, code and password, and reports which of the password and verification-code modes is
 * active. It also drives the send-code button, the countdown, the progress animation and the
 * registration package image.
 */
package com.lordera.qichechaoren.user.login.view;

import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.base.mvp.IView;

public interface ILoginView extends IView {

    String getTag();

    void collapseSoftInputMethod();

    void startLoginAnimation();

    void stopLoginAnimation();

    /**
     * 显示验证码登录
     */
    void switchLoginMode();

    void switchLoginModeVerificationCode();

    /**
     * 倒计时按钮不能点击
     */
    void setSendVerificationCodeEnabled(boolean enabled);

    void startCountdown();

    void showRegistrationPackage(Bitmap image);

    String getUsername();

    String getVerificationCode();

    String getPassword();

    /**
     * Tells the presenter whether the screen is in password mode, which decides whether the
     * password or the verification code is the field that applies.
     */
    boolean isPasswordMode();

    /**
     * 短信登陆没有开放时，提示用户用密码登陆
     */
    void showSmsModeDialog();

}
