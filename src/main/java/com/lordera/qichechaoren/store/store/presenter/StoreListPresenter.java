package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import java.util.Map;

/**
 * Presenter for the store list screen. It handles categories, areas, ads, paging and tips.
 */
public interface StoreListPresenter {

    /**
     * The flag chooses whether the store list is refreshed.
     */
    void updateStoreList(boolean isRefreshStore);

    /**
     * The flag chooses whether the category list is refreshed.
     */
    void updateCategory(boolean isRefreshCategory);

    /**
     * 获取是否类别获取完成
     *
     * @return
     */
    boolean queryCategoryHasDone();

    /**
     * 获取是否门店列表获取完成
     *
     * @return
     */
    boolean queryStoreHasDone();


    /**
     * Loads area data; it takes no arguments.
     */
    void getAreaBean();
    /**
     * 判断是否还要更多的门店列表数据
     */
    boolean judgeHasMoreStoreList();
    /**
     * 获取门店tips
     *
     * @return
     */
    boolean queryTips();

    /**
     * 设置门店tips
     *
     * @param isShow
     */
    void saveTips(boolean isShow);

    /**
     * 获取首页广告位接口
     *
     * @param params
     * @param context
     */
    void getAdvertisingPosition(Map<String, Object> params, Context context);

    /**
     * 获取服务范围城市列表
     *
     * @param context
     */
    void getAreaList(Context context);

    /**
     * 获取门店类别列表
     *
     * @param params
     * @param context
     */
    void getStoreCategory(Map<String, Object> params, Context context);

    /**
     * Loads services for an area given by numeric id.
     */
    void getService(int areaId);
    /**
     * 获取门店列表
     *
     * @param params
     * @param context
     */
    void getStoreList(Map<String, Object> params, Context context);

    /**
     * The extra sign string is passed along with the params.
     */
    void getStoreListByLocation(Map<String, Object> params, Context context, String sign);

    /**
     * 获取类别列表是否为空
     *
     * @return
     */
    boolean hasCategory();

    /**
     * City-scoped variant of IStoreListPresenter.getNearService.
     */
    void getNearService(Context context, String cityId);
}
