/*
 * Receives the result of an NIM SDK login request as a RequestCallback<LoginInfo>, with one
 * handler for success, one for a failure code and one for a thrown exception.
 */
package com.lordera.qichechaoren.user.login.view;

import android.content.Context;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * nim登入
 */

public class LoginRequestCallback implements RequestCallback<LoginInfo> {

    public LoginRequestCallback(Context context) {
    }

    @Override
    public void onSuccess(LoginInfo param) {

    }

    @Override
    public void onFailed(int code) {

    }

    @Override
    public void onException(Throwable exception) {

    }
}
