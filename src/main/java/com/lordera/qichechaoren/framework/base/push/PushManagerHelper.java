/*
 * Wraps the push SDK's PushManager singleton. init must run first with the Application; it
 * registers PushService and GetTuiService with the SDK. Until init runs, the static manager is
 * null, so bindAlias and unbindAlias return false and getClientId returns null.
 */
package com.lordera.qichechaoren.framework.base.push;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;

public class PushManagerHelper {
    private static PushManager manager;

    public static void init(Application application) {
        manager = PushManager.getInstance();
        manager.initialize(application, PushService.class);
        manager.registerPushIntentService(application, GetTuiService.class);
    }

    public static boolean bindAlias(Context context, String alias) {
        if (manager != null) {
            return manager.bindAlias(context, alias);
        }
        
        return false;
    }

    public static boolean unbindAlias(Context context, String alias, boolean isSelf) {
        if (manager != null) {
            return manager.unBindAlias(context, alias, isSelf);
        }

        return false;
    }

    public static String getClientId(Context context) {
        if (manager != null) {
            return manager.getClientid(context);
        }

        return null;
    }
}
