/*
 * Actions a password-recovery screen forwards to its presenter: sending SMS or voice codes,
 * submitting the new password, closing or finishing the login flow, showing the user agreement,
 * and teardown.
 */
package com.lordera.qichechaoren.user.login.presenter;

public interface IForgotPasswordPresenter {
    /**
     * 开始发送短信验证码
     */
    void beginSendSmsVerificationCode();

    /**
     * 开始发送语音验证码
     */
    void beginSendVoiceVerificationCode();

    /**
     * 提交修改密码
     */
    void beginSubmit();

    /**
     * 关闭登录界面
     */
    void beginCloseLogin();

    /**
     * 结束登录过程
     */
    void beginFinish();

    /**
     * 查看用户协议
     */
    void beginLookupProtocol();

    void onDestroy();
}
