package com.lordera.qichechaoren.store.store.model;

import com.evvatro.map.Location;
import com.lordera.qichechaoren.framework.base.net.Callback;

/**
 * Source of the user's collected stores. Results arrive through the callback, not as a return
 * value; pageSize and pageNum select the page.
 */
public interface StoreCollectionModel {
    /**
     * 获取收藏门店列表
     *
     * @param location
     * @param pageSize
     * @param pageNum
     * @param callback
     */
    void getStoreCollection(Location location, int pageSize, int pageNum, Callback callback);

    /**
     * 删除门店
     *
     * @param shopId
     * @param type
     * @param callback
     */
    void cancelCollection(String shopId, int type, Callback callback);
}
