/*
 * Handles the reply to a password login. If ApiErrorHandler reports an error for the reply's code
 * and message, the flow stops there. Otherwise it requests user info through the same LoginApi,
 * and the AutoLoginCallback it creates reads this object's context. Transport failures are
 * ignored.
 */
package com.lordera.qichechaoren.user.bridge;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.LoginResult;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.user.data.login.LoginApi;

class LoginCallback implements TwlCallback<LoginResult> {

    final Context context;

    final LoginApi loginApi;

    LoginCallback(UserModuleImpl impl, Context context, LoginApi loginApi) {
        this.context = context;
        this.loginApi = loginApi;
    }

    @Override
    public void onSuccess(TwlResponse<LoginResult> response) {
        if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
            return;
        }
        loginApi.getUserInfo(new AutoLoginCallback(this));
    }

    @Override
    public void onFailed(String result) {

    }
}
