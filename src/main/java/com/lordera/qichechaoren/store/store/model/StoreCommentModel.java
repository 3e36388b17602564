/*
 * Declares the model call that loads a store's comment list from a parameter map and reports the
 * result through a Callback.
 */
package com.lordera.qichechaoren.store.store.model;

import com.lordera.qichechaoren.framework.base.net.Callback;

import java.util.Map;

public interface StoreCommentModel {
    /**
     * 获取服务商评论详情列表
     * @param params
     * @param callback
     */
    void getStoreCommentList(Map<String, Object> params, Callback callback);
}
