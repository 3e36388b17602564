/*
 * Keeps one shared map from each module's key to the module, for the whole process. Register
 * stores a module under the key it reports, and find returns what was stored under a key, cast to
 * the caller's type. Modules must be registered before anyone looks them up, because find on an
 * unknown key returns null.
 */
package com.lordera.qichechaoren.framework.service.locator;

import com.lordera.qichechaoren.framework.module.KeyProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块注册表（按Key管理各模块，单例）
 */
public class ModuleRegistry {

    private static ModuleRegistry instance;
    private Map<String, KeyProvider> modules = new HashMap<String, KeyProvider>();

    private ModuleRegistry() {
    }

    /**
     * 获取注册表实例
     *
     * @return 模块注册表
     */
    public static ModuleRegistry getInstance() {
        if (instance == null) {
            synchronized (ModuleRegistry.class) {
                // The second check inside the lock means that if two threads race on first use,
                // only one registry is created.
                if (instance == null) {
                    instance = new ModuleRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 注册模块
     *
     * @param provider 模块
     */
    public static void register(KeyProvider provider) {
        getInstance().put(provider);
    }

    /**
     * 获取模块
     *
     * @param key 模块Key
     * @param <M> 模块类型
     * @return 模块实例
     */
    public static <M extends KeyProvider> M find(String key) {
        return getInstance().get(key);
    }

    /**
     * 内部注册方法
     */
    public void put(KeyProvider provider) {
        // A later module with the same key replaces the earlier one.
        modules.put(provider.getKey(), provider);
    }

    /**
     * 内部获取方法
     */
    public <M extends KeyProvider> M get(String key) {
        // The cast is not checked here, so a wrong type fails with a ClassCastException where the
        // caller assigns the result.
        return (M) modules.get(key);
    }

}
