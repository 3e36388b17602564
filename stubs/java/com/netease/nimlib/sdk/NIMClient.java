/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.LocalStore;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/**
 * Entry of the IM SDK. Sign-in is checked locally: an account with a token counts as signed in (the token
 * was issued by the app's server).
 */
public class NIMClient {

    private static Context sContext;
    private static SDKOptions sOptions;
    private static StatusCode sStatus = StatusCode.UNLOGIN;

    private static final AuthService AUTH = new AuthService() {
        @Override
        public void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
            if (info == null || !info.valid()) {
                sStatus = StatusCode.PWD_ERROR;
                if (callback != null) {
                    callback.onFailed(302);
                }
                return;
            }
            LocalStore.get().setLogin(info);
            sStatus = StatusCode.LOGINED;
            if (callback != null) {
                callback.onSuccess(info);
            }
        }

        @Override
        public void logout() {
            LocalStore.get().setLogin(null);
            sStatus = StatusCode.UNLOGIN;
        }
    };

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sOptions = options;
        if (info != null && info.valid()) {
            AUTH.login(info, null);
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static SDKOptions getOptions() {
        return sOptions;
    }

    public static StatusCode getStatus() {
        return sStatus;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return (T) AUTH;
        }
        if (service == MsgService.class || service == MsgServiceObserve.class) {
            return (T) LocalStore.get();
        }
        throw new IllegalArgumentException("no service " + service.getName());
    }
}
