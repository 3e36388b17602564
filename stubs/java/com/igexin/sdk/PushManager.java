// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager). There is no push cloud on the host:
// initialize() gives this install a client id (kept in the "getui_standin" preferences), aliases are
// kept locally, and a pass-through message is injected with deliverTransmission(), which hands it to
// the registered GTIntentService like the SDK does.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    public static final String ACTION_TRANSMIT = "com.igexin.sdk.action.TRANSMIT";
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    /** Command action of a bind-alias result. */
    public static final int ACTION_BIND_ALIAS = 10010;
    /** Command action of an unbind-alias result. */
    public static final int ACTION_UNBIND_ALIAS = 10011;

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_standin";

    private Class<?> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void initialize(Context context, Class<?> userPushService) {
        pushServiceClass = userPushService;
        initialized = true;
        if (getClientid(context) == null) {
            prefs(context).edit().putString("clientId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
        String cid = getClientid(context);
        if (cid != null) {
            GTIntentService service = newService();
            if (service != null) {
                service.onReceiveClientId(context, cid);
            }
        }
    }

    public String getClientid(Context context) {
        return prefs(context).getString("clientId", null);
    }

    public boolean bindAlias(Context context, String alias) {
        if (!initialized || alias == null || alias.length() == 0) {
            return false;
        }
        prefs(context).edit().putString("alias", alias).commit();
        GTIntentService service = newService();
        if (service != null) {
            service.onReceiveCommandResult(context, new GTCmdMessage(ACTION_BIND_ALIAS, "0"));
        }
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (!initialized || alias == null) {
            return false;
        }
        SharedPreferences p = prefs(context);
        if (!alias.equals(p.getString("alias", null))) {
            return false;
        }
        p.edit().remove("alias").commit();
        GTIntentService service = newService();
        if (service != null) {
            service.onReceiveCommandResult(context, new GTCmdMessage(ACTION_UNBIND_ALIAS, "0"));
        }
        return true;
    }

    /** The alias this install is bound to, or null. */
    public String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    /** Hands a pass-through message to the registered GTIntentService, as the push cloud would. */
    public boolean deliverTransmission(Context context, String messageId, String taskId, byte[] payload) {
        GTIntentService service = newService();
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(messageId, taskId, payload));
        return true;
    }

    private GTIntentService newService() {
        if (intentServiceClass == null) {
            return null;
        }
        try {
            return intentServiceClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
