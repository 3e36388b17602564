/*
 * Declares the login screen's side of the page contract: reading phone, code and password,
 * switching between password and code login, showing an image, loading state and code countdown.
 * It also takes a UserBean so the screen can start IM login.
 */
package com.lordera.qichechaoren.user.login.view;

import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.base.mvp.PageHost;
import com.lordera.qichechaoren.framework.entity.UserBean;

public interface LoginView extends PageHost {
    void showMessageImage(Bitmap bitmap);
    void setSendCodeEnabled(boolean enabled);
    void showPasswordLoginRefused();
    void loginIm(UserBean userBean);
    void switchToCodeLogin();
    void toggleLoginMode();
    void showLoading();
    /**
     * Reports whether the password form is shown.
     */
    boolean isPasswordMode();
    String getPhone();
    String getVerifyCode();
    String getPassword();
    void hideSoftInput();

    String getTag();

    void startCodeCountdown();

    void hideLoading();
}
