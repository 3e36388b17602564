package com.lordera.qichechaoren.store.store.presenter;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.ServiceBean;
import com.lordera.qichechaoren.framework.entity.ServiceItemBean;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;

import java.util.List;
import java.util.Map;

/**
 * Presenter for the store detail page. It covers appointment status, product checks, saving the
 * store, purchase quantity, checkout, complaints and card and comment queries.
 */
public interface StoreDetailPresenter {
    /**
     * 获取改店的预约状态
     * @param shopId 门店id
     */
    void getStoreAppointment(String shopId);
    /**
     * 获取门店数据
     *
     * @param context
     * @param params
     */
    void getStoreData(Context context, Map<String, Object> params);

    /**
     * 获取店铺数据
     *
     * @param context
     * @param params
     */
    void getStoreProductDetail(Context context, Map<String, Object> params);

    /**
     * 保存门店
     *
     * @param context
     * @param storeId
     * @param isSelect
     */
    void saveStore(Context context, String storeId, int isSelect);

    /**
     * 设置商品购买数量
     *
     * @param count
     */
    void setBuyNum(ServiceItemBean serviceItemBean, int count);

    /**
     * 进入收银台
     */
    void gotoCashierDesk(ServiceItemBean serviceItemBean);


    /**
     * Overload that sends a list of service items to checkout instead of a single one.
     */
    void gotoCashierDesk(List<ServiceItemBean> data);

    /**
     * 获取保存tips
     *
     * @return
     */
    boolean queryTips();

    /**
     * 设置tips
     *
     * @param isShow
     */
    void saveTips(boolean isShow);

    /**
     * 查询是否有投诉意见
     *
     * @param complaintId
     * @param context
     */
    void queryHasComplain(long complaintId, Context context);

    /**
     * Looks up data for one product of a shop. It returns nothing, so any result is reported
     * through another path.
     */
    void queryPopData(String shopId, ServiceBean product);
    /**
     * 提交到订单系统，生成code_url
     * @param storeBeanV2
     * @param addressServiceId
     * @param storeSafetyCheckId
     * @param coupinCodeId
     * @param purchaseNum
     */
    void submitServicePay(StoreBean_V2 storeBeanV2, long addressServiceId, long storeSafetyCheckId, long coupinCodeId, String purchaseNum);

    /**
     * 查询服务对应卡片列表
     * @param storeId
     */
    void queryStoreDetailCardList(String storeId);

    /**
     * 获取服务评论详情
     * @param storeId
     */
    void queryStoreDetailComment(String storeId);
}
