package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.netease.nim.uikit.bean.CMessage;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** Entry of the IM UI kit: set up, sign in/out, open a one-to-one chat. */
public class NimUIKit {

    private static Context sContext;
    private static UIKitOptions sOptions;
    private static String sAccount;

    public static void init(Context context, UIKitOptions options) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sOptions = options;
    }

    public static UIKitOptions getOptions() {
        return sOptions;
    }

    public static String getAccount() {
        return sAccount;
    }

    public static void login(final LoginInfo info, final RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                sAccount = param.getAccount();
                if (callback != null) {
                    callback.onSuccess(param);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        });
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        sAccount = null;
    }

    /** Opens the chat with {@code account}: the app's own chat screen (a subclass declared in its manifest) when it has one. */
    public static void startP2PSession(Context context, String account, CMessage message) {
        Intent intent = new Intent(context, chatActivity(context));
        intent.putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (message != null) {
            intent.putExtra(P2PMessageActivity.EXTRA_MESSAGE, message);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Class<?> chatActivity(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo a : info.activities) {
                    try {
                        Class<?> c = Class.forName(a.name);
                        if (c != P2PMessageActivity.class && P2PMessageActivity.class.isAssignableFrom(c)) {
                            return c;
                        }
                    } catch (ClassNotFoundException ignored) {
                        // declared but not built
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall back to the kit's screen
        }
        return P2PMessageActivity.class;
    }
}
