package com.lordera.qichechaoren.user.login.presenter;

/**
 * What the login and bind-phone screens ask of their presenter (LoginPresenter2).
 */
public interface LoginActions {
    void toggleLoginMode();

    void thirdPartyLogin();

    void requestVoiceCode();

    void requestSmsCode();

    void forgotPassword();

    void openUserProtocol();

    void onTaskFinished();

    void login();

    void loginByWeChat(String code);

    void sendSmsCode();

    void sendVoiceCode();
}
