package com.lordera.qichechaoren.user.login.model;

import android.support.annotation.NonNull;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;

/**
 * Package: com.lordera.qichechaoren.user.login.model
 * FileName: ILoginModel
 * Descirbe:登录接口
 */
public interface ILoginModel {
    /**
     * 登录操作
     */
    int TYPE_LOGIN = 1;
    /**
     * 找回密码操作
     */
    int TYPE_FIND_PASSWORD = 2;
    /**
     * 极验检测(登录)
     */
    int CHECK_TYPE_LOGIN = 1;
    /**
     * 极验检测(找回密码)
     */
    int CHECK_TYPE_VERIFICATION = 2;
    /**
     * 短信类型
     */
    int SEND_TYPE_SMS = 1;
    /**
     * 语音类型
     */
    int SEND_TYPE_VOICE = 2;

    /**
     * 功能描述:登录接口
     *
     * @param loginParams
     * @param callback
     * @return void
     */
    void login(LoginParams loginParams, Callback<LoginResult> callback);

    /**
     * 功能描述:获取当前用户信息
     *
     * @param callback
     * @return void
     */
    void getUserInfo(Callback<UserBean> callback);

    /**
     * 功能描述:获取验证码
     *
     * @param mobile
     * @param getType
     * @param sendType
     * @param callback
     * @return void
     */
    void getVerificationCode(String mobile, int getType, int sendType, Callback<Object> callback);

    /**
     * 功能描述:找回密码
     *
     * @param username          用户名
     * @param verificationCode  验证码
     * @param password          密码
     * @param callback
     * @throws Exception
     * @return void
     */
    void forgotPassword(@NonNull String username, @NonNull String verificationCode, @NonNull String password, Callback<Object> callback) throws Exception;

    /**
     * 功能描述: 在登录或者找回密码时候需要提前告知验证行为 获取服务器返回内容
     *
     * @param mobile
     * @param checkType
     * @param callback
     * @return void
     */
    void check(String mobile, int checkType, Callback<CheckResult> callback);

    /**
     * @param username
     * @param geetest_challenge
     * @param geetest_seccode
     * @param geetest_validate
     * @param callback
     * @return void
     */
    void validate(String username, String geetest_challenge, String geetest_seccode, String geetest_validate, Callback<Boolean> callback);
}
