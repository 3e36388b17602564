package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import com.evvatro.map.Location;

/**
 * Drives the collected-store list. hasMoreData, queryPageNum and setCurrentPageNum keep the paging
 * state for getStoreCollection.
 */
public interface StoreCollectionPresenter {
    /**
     * 获取我的收藏门店列表
     *
     * @param location
     * @param context
     */
    void getStoreCollection(Context context, Location location);

    /**
     * 判断是否还要更多的门店列表数据
     */
    boolean hasMoreData();

    /**
     * 获取门店列表当前页数
     *
     * @return
     */
    int queryPageNum();

    /**
     * 设置门店列表当前页数
     *
     * @param isAdd
     */
    void setCurrentPageNum(boolean isAdd);

    /**
     * 取消收藏门店
     *
     * @param context
     * @param shopId
     * @param type
     * @param position
     */
    void cancelCollection(Context context, String shopId, int type, int position);
}
