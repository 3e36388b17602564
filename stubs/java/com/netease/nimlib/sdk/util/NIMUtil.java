/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NIMUtil {
    /** True in the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == Process.myPid()) {
                return context.getPackageName().equals(p.processName);
            }
        }
        return true;
    }
}
