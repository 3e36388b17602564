package com.lordera.qichechaoren.user.login.model;

import android.support.annotation.NonNull;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserBean;
import com.lordera.qichechaoren.user.data.login.LoginApi;
import com.lordera.qichechaoren.user.data.login.LoginPresenter;
import com.lordera.qichechaoren.user.login.entity.CheckResult;
import com.lordera.qichechaoren.user.login.entity.LoginParams;

/**
 * The older login model: each call is the login request of the same meaning, its answer handed
 * on to the caller's callback as it comes.
 */
public class LoginModelImpl implements ILoginModel {
    private final LoginApi api;

    public LoginModelImpl(String tag) {
        api = new LoginPresenter(tag);
    }

    @Override
    public void login(LoginParams loginParams, Callback<LoginResult> callback) {
        api.login(loginParams, forward(callback));
    }

    @Override
    public void getUserInfo(Callback<UserBean> callback) {
        api.getUserInfo(forward(callback));
    }

    @Override
    public void getVerificationCode(String mobile, int getType, int sendType, Callback<Object> callback) {
        api.sendVerifyCode(mobile, getType, sendType, forward(callback));
    }

    @Override
    public void forgotPassword(@NonNull String username, @NonNull String verificationCode, @NonNull String password,
                               Callback<Object> callback) throws Exception {
        api.resetPassword(username, verificationCode, password, forward(callback));
    }

    @Override
    public void check(String mobile, int checkType, Callback<CheckResult> callback) {
        api.checkPhone(mobile, checkType, forward(callback));
    }

    @Override
    public void validate(String username, String geetest_challenge, String geetest_seccode, String geetest_validate,
                         Callback<Boolean> callback) {
        api.verifySlider(username, geetest_challenge, geetest_seccode, geetest_validate, forward(callback));
    }

    private static <T> TwlCallback<T> forward(final Callback<T> callback) {
        return new TwlCallback<T>() {
            @Override
            public void onSuccess(TwlResponse<T> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        };
    }
}
