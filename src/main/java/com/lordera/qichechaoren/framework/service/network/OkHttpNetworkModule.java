/*
 * Network module that passes request cancellation on to OKHttpUtils.
 */
package com.lordera.qichechaoren.framework.service.network;

import com.evvatro.superapi.http.OKHttpUtils;

/**
 * 基于OKHttpUtils的网络处理模块
 */
public class OkHttpNetworkModule implements NetworkModule {
    @Override
    public String getKey() {
        // The key that ModuleRegistry.find uses to locate this module.
        return "INetworkModule";
    }

    @Override
    public void cancelRequest(Object tag) {
        OKHttpUtils.cancelTag(tag);
    }
}
