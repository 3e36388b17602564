package com.lordera.qichechaoren.framework.modules;

/**
 *
 * 模块API
 */
public interface IModule {

    /**
     * 获取模块名称
     */
    String getKey();

}
