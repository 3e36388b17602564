package com.lordera.qichechaoren.user.data.login;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;

/**
 * Server calls for the login module. Every result comes back through the callback rather than a
 * return value. Only resetPassword declares a checked exception, so callers of that method must
 * handle it.
 */
public interface LoginApi {
    void login(LoginParams paramas, TwlCallback<LoginResult> callback);

    void sendVerifyCode(String phone, int type, int sendType, TwlCallback<Object>callback);

    /**
     * 验证用户的手机合法性
     *
     * @param phone 手机号码
     * @param type  类型
     */
    void checkPhone(String phone, int type, TwlCallback<CheckResult> callback);
    /**
     * 第三方登陆
     *
     * @param uuid     用户ID
     * @param phone    手机号码
     * @param authCode 验证码
     */
    void loginByThirdParty(String uuid, String phone, String authCode, TwlCallback<LoginResult> callback);

    /**
     * 滑动验证
     *
     * @param phone     手机号
     * @param challenge 返回的challenge唯一标识
     * @param seccode   操作校验结果码
     * @param validate  操作结果校验码
     */
    void verifySlider(String phone, String challenge, String seccode, String validate, TwlCallback<Boolean> callback);

    /**
     * 获取个人信息
     */
    void getUserInfo(TwlCallback<UserBean> callback);

    /**
     * 重置密码
     */
    void resetPassword(String phone, String authCode, String password, TwlCallback<Object> callback) throws Exception;

    /**
     * 授权码登陆
     */
    void loginByCode(String code, TwlCallback<LoginResult> callback);

}
