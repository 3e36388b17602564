/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex;

public class WXEnvironment {
    private static boolean apkDebugable;

    public static void setApkDebugable(boolean debugable) {
        apkDebugable = debugable;
    }

    public static boolean isApkDebugable() {
        return apkDebugable;
    }
}
