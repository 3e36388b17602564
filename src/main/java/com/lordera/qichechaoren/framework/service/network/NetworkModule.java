package com.lordera.qichechaoren.framework.service.network;

import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * 网络模块接口
 */
public interface NetworkModule extends KeyProvider {
    /**
     * 取消请求
     */
    void cancelRequest(Object tag);
}
