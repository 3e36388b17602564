/* Stand-in for the BindingX Weex plugin (com.alibaba.android.bindingx), not served; it needs the JS engine, which the Weex stand-in lacks. */
package com.alibaba.android.bindingx.plugin.weex;

public class BindingX {

    private static boolean registered;

    /** Registers the "bindingx" module with the engine (nothing to bind to without a JS engine). */
    public static void register() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
