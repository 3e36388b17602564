package com.lordera.qichechaoren.store.store.model;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.StoreAppointmentBean;
import com.lordera.qichechaoren.framework.entity.StoreCardBean;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;

import java.util.List;
import java.util.Map;

/**
 * Data access for the store detail page. The network calls report through a callback; the
 * appointment, card and comment queries carry a typed result. getTips and saveTips read and write
 * a flag directly, with no callback. isSave in saveShop is an int flag, not a boolean.
 * getStoreDetailData takes latitude and longitude as strings.
 */
public interface StoreDetailModel {
    /**
     * 获取门店数据
     *
     * @param context
     * @param params
     * @param callback
     */
    void getStoreData(Context context, Map<String, Object> params, Callback callback);

    /**
     * 获取店铺基本信息， 服务详情，附近门店
     *
     * @param context
     * @param storeID
     * @param latitude
     * @param longtitude
     * @param callback
     */
    void getStoreDetailData(Context context, String storeID, String latitude, String longtitude, Callback callback);

    /**
     * 保存门店
     *
     * @param context
     * @param shopId
     * @param isSave
     * @param callback
     */
    void saveShop(Context context, String shopId, int isSave, Callback callback);

    /**
     * 判断用户是否购买门店产品
     *
     * @param context
     * @param params
     * @param callback
     */
    void getStoreProductDetail(Context context, Map<String, Object> params, Callback callback);
    /**
     * 获取保存tips
     *
     * @return
     */
    boolean getTips();

    /**
     * 设置tips
     *
     * @param isShow
     */
    void saveTips(boolean isShow);

    /**
     * 查询是否投诉成功
     * @param context
     * @param productId
     * @param callback
     */
    void queryHasComplain(Context context, long productId, Callback callback);
    /**
     * 根据门店ID查询门店预约状态
     * @param shopId 门店id
     * @param callback
     */
    void queryStoreAppointment(String shopId, Callback<List<StoreAppointmentBean>> callback);

    /**
     * 查询门店详情对应卡片列表
     * @param shopId
     * @param callback
     */
    void queryStoreDetailCard(String shopId, Callback<StoreCardBean> callback);

    /**
     * 获取门店评论信息
     * @param shopId
     * @param callback
     */
    void queryStoreDetailComment(String shopId, Callback<V2CommentSummeryViewRO> callback);
}
