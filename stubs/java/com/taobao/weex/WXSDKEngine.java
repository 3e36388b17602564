/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/** The engine's registry: initialise once, then register the modules and components JS may use by name. */
public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    private static final Map<String, Class<?>> COMPONENTS = new HashMap<>();
    private static final Map<String, String> OPTIONS = new HashMap<>();
    private static Application sApplication;
    private static InitConfig sConfig;
    private static int sReloads;

    public static synchronized void initialize(Application application, InitConfig config) {
        sApplication = application;
        sConfig = config;
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static InitConfig getInitConfig() {
        return sConfig;
    }

    public static synchronized void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (TextUtils.isEmpty(name) || moduleClass == null) {
            throw new WXException("module name and class are required");
        }
        MODULES.put(name, moduleClass);
    }

    public static synchronized void registerComponent(String type, Class<?> componentClass) throws WXException {
        if (TextUtils.isEmpty(type) || componentClass == null) {
            throw new WXException("component type and class are required");
        }
        COMPONENTS.put(type, componentClass);
    }

    public static synchronized Class<? extends WXModule> getModuleClass(String name) {
        return MODULES.get(name);
    }

    public static synchronized Class<?> getComponentClass(String type) {
        return COMPONENTS.get(type);
    }

    public static void addCustomOptions(String key, String value) {
        OPTIONS.put(key, value);
    }

    public static String getCustomOption(String key) {
        return OPTIONS.get(key);
    }

    /** Restarts the (absent) JS framework; pages re-render themselves afterwards. */
    public static void reload() {
        sReloads++;
    }

    public static int getReloadCount() {
        return sReloads;
    }
}
