package com.lordera.qichechaoren.store.store.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.Distributions;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import java.util.List;
import java.util.Map;

/**
 * Data access for store lists, areas and ads. getAroundStoreListByLatLng takes a bounding box as
 * max/min latitude and longitude plus an id. getTips and saveTips work synchronously, unlike the
 * callback-based queries.
 */
public interface StoreListModel {
    /**
     * 获取门店tips
     *
     * @return
     */
    boolean getTips();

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
     * @param callback
     */
    void getAdvertisingPosition(Map<String, Object> params, Callback callback);

    /**
     * 获取修车城市列表
     *
     * @param params
     * @param callback
     */
    void getAreaList(Map<String, Object> params, Callback callback);

    /**
     * 获取门店列表
     *
     * @param params
     * @param callback
     */
    void getStoreList(Map<String, Object> params, Callback callback);

    /**
     * 获取门店列表，可实现分页
     *
     * @param version
     * @param params
     * @param callback
     */
    void getStoreListByLocation(String version, Map<String, Object> params, Callback<List<StoreBean_V2>> callback);

    /**
     * 获取周边门店，根据经纬度计算域值
     *
     * @param version
     * @param maxLat
     * @param minLat
     * @param maxLng
     * @param minLng
     * @param id
     * @param cb
     */
    void getAroundStoreListByLatLng(String version, double maxLat, double minLat, double maxLng, double minLng, long id,
                                    Callback<List<Store>> cb);

    /**
     * 获取门店类别和广告位
     *
     * @param params
     * @param cb
     */
    void getCategoryAndAd(Map<String, Object> params, Callback cb);

    /**
     * 获取各区域的配送车的位置信息，默认显示某个门店的配送车信息
     *
     * @param params
     * @param cb
     */
    void getStoreDeliveryList(Map<String, Object> params, Callback<List<Distributions>> cb);

    /**
     * Nearby service lookup keyed only by city id; the callback is untyped.
     */
    void getNearService(String cityId, Callback cb);

    /**
     * Takes search filters and coordinates, and delivers a single store rather than a list.
     */
    void getDefaultStore(String cityId, String categoryId, String type, String keyword, double latitude,
                         double longitude, boolean amend, Callback<StoreBean_V2> cb);
}
