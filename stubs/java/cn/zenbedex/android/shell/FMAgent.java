/* Stand-in for the device-fingerprint SDK shell (cn.zenbedex.android.shell, a vendor binary, not available): computes the token locally from the device facts. */
package cn.zenbedex.android.shell;

import android.content.Context;
import android.util.Base64;

import cn.zenbedex.android.shell.common.DeviceInfo2;
import cn.zenbedex.android.shell.exception.FMException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Device fingerprint: {@link #init} once, then {@link #onEvent} gives the token ("blackBox") sent with sensitive requests. */
public final class FMAgent {

    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";

    private static Context sContext;
    private static String sEnv;

    private FMAgent() {
    }

    public static synchronized void init(Context context, String env) throws FMException {
        if (context == null) {
            throw new FMException("context is null");
        }
        if (!ENV_PRODUCTION.equals(env) && !ENV_SANDBOX.equals(env)) {
            throw new FMException("unknown environment " + env);
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sEnv = env;
    }

    public static String getEnv() {
        return sEnv;
    }

    /** The token for this device (empty before {@link #init}). */
    public static String onEvent(Context context) {
        Context c = context != null ? context : sContext;
        if (sContext == null || c == null) {
            return "";
        }
        String info = DeviceInfo2.getDeviceInfo(c) + "|" + DeviceInfo2.getAppVersionInfo(c);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(info.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(d, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (Exception e) {
            return "";
        }
    }
}
