package com.lordera.qichechaoren.user.login.presenter;

/**
 * Actions of the login screen. Switching mode, sending codes, logging in, recovering the password
 * and viewing the protocol each start from a begin method. tryToFinish handles exit.
 */
public interface ILoginPresenter {

    /**
     * 功能描述:切换登录方式
     *
     * @return void
     */
    void beginSwitchLoginMode();

    /**
     * 功能描述:发送短信验证码
     *
     * @return void
     */
    void beginSendSmsVerificationCode();
    /**
     * 功能描述:发送语音验证码
     *
     * @return void
     */
    void beginSendVoiceVerificationCode();
    /**
     * 功能描述:开始登录
     *
     * @return void
     */
    void beginLogin();

    /**
     * 功能描述:忘记密码
     *
     * @return void
     */
    void beginForgotPassword();

    /**
     * 功能描述:尝试退出btn
     *
     * @return void
     */
    void tryToFinish();

    /**
     * 功能描述: 查看用户协议
     *
     * @return void
     */
    void beginLookupProtocol();
}
