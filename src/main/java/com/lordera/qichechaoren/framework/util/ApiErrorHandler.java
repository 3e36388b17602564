/*
 * Converts negative API error codes into user feedback or a forced logout, and also provides a
 * network-connectivity check. handleApiError shows a toast for timeouts and for other errors that
 * carry a message. For two session codes it unbinds the push alias and then calls logout. logout
 * uses the static loggingOut flag so that only the first call does anything. It either sends a
 * logged-in user to the login screen or shows a re-login dialog.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qccr.login.LoginManager;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.push.PushManagerHelper;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

public class ApiErrorHandler {
    /**
     * Returns true for every negative code, meaning the error was handled here, and false for zero
     * or positive codes. Code -110 shows a timeout toast. Codes -200 and -9580108 end the session.
     * Any other negative code shows msg only when msg is non-empty.
     */
    public static boolean handleApiError(Context context, int errorCode, String msg) {
        if (errorCode < 0) {
            switch (errorCode) {
                case -110:
                    showToast(context, "服务超时");
                    break;
                case -200:
                case -9580108:
                    // The push alias is unbound with the current user id before logout clears the
                    // user, so the id is still available at this point.
                    PushManagerHelper.unbindAlias(context, ((UserModule) ModuleRegistry.getInstance()
                            .get("IUserModule")).getUserId(), true);
                    logout(context);
                    break;
                default:
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(context, msg);
                    }
            }
            return true;
        }
        return false;
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.showMessage(context, msg);
    }

    /**
     * Shared by all callers. Once logout sets it to true, every later logout call returns at once
     * while it stays true.
     */
    public static boolean loggingOut = false;

    /**
     * 登出逻辑
     */
    public static void logout(final Context context) {
        if (loggingOut) {
            return;
        }
        // The flag is set before any work so that several expiry responses arriving together start
        // only one logout.
        loggingOut = true;
        final UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        // Both branches clear the user module. A user who was logged in is also unregistered from
        // LoginManager and routed to the login group. Otherwise only the re-login dialog is
        // offered.
        if (userModule.isLogin()) {
            userModule.logout();
            LoginManager.getInstance().unregister();
            RouteHelper.openLoginGroup(context);
        } else {
            userModule.logout();
            showReloginDialog(context);

        }

    }

    public static void showReloginDialog(final Context context) {
        // No dialog is shown while the "userPrivacyMessage" preference is true, and a missing
        // preference counts as true.
        if (AppPrefs.getBooleanOr("userPrivacyMessage", true)){
            return;
        }
        CommonDialog mDialog = new CommonDialog(context);
        mDialog.init();
        mDialog.setMessage("登录已失效，请重新登录");
        mDialog.setPositiveButton("重新登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user module is looked up again on each click instead of being captured when
                // the dialog is built.
                UserModule userModule = (UserModule) ModuleRegistry.getInstance()
                        .get("IUserModule");
                userModule.openLogin(context);
            }
        });
        mDialog.show();
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    // Returns false when there is no connectivity service, no active network, or
                    // any exception is thrown.
                    return ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
