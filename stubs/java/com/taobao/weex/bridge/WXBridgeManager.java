/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex.bridge;

import java.util.HashMap;
import java.util.Map;

/** Keeps the global config string and the style sizes components set on their nodes. */
public class WXBridgeManager {

    private static final WXBridgeManager INSTANCE = new WXBridgeManager();
    private static String globalConfig = "";
    private final Map<String, float[]> styleSizes = new HashMap<>();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    public static void updateGlobalConfig(String config) {
        globalConfig = config == null ? "" : config;
    }

    public static String getGlobalConfig() {
        return globalConfig;
    }

    public void setStyleWidth(String instanceId, String ref, float width) {
        size(instanceId, ref)[0] = width;
    }

    public void setStyleHeight(String instanceId, String ref, float height) {
        size(instanceId, ref)[1] = height;
    }

    /** {width, height} last set for a node. */
    public synchronized float[] size(String instanceId, String ref) {
        String key = instanceId + "/" + ref;
        float[] s = styleSizes.get(key);
        if (s == null) {
            s = new float[2];
            styleSizes.put(key, s);
        }
        return s;
    }
}
