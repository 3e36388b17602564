package com.lordera.qichechaoren.framework.modules.weex;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.modules.IModule;

import java.util.HashMap;

/**
 * Module contract for weex pages and related screens. Each method opens or builds one page.
 */
public interface IWeexModule extends IModule {
    /**
     * As an interface field, KEY is implicitly public static final, so every implementation shares
     * this value.
     */
    String KEY = "IWeexModule";
    /**
     * 跳转到weex页面
     *
     * @param context
     */
    void openWeexPage(Context context, String args, String url, String title);
    /**
     * Overload that takes the page parameters as a map instead of JSON.
     */
    void openWeexPage(Context context, HashMap<String, String> map, String url, String title);

    /**
     * 跳转工单预约
     * @param context
     * @param appointInfo
     */
    void openWorkOrderReservation(Context context,String appointInfo);
    /**
     * Overload that passes the reservation parameters as a map rather than as one string.
     */
    void openWorkOrderReservation(Context context,HashMap<String,String> params);

    /**
     * 跳转门店预约操作页面
     * @param img 门店图片
     * @param activityId 活动id
     * @param shopId 门店id
     * @param serviceId 工单服务id
     * @param pageFrom 页面来源
     */
    void openStoreReservationOperation(Context context,String img,int activityId,String shopId,String serviceId,int pageFrom);
    /**
     * This StoreInfo is the base.jump.entity type, as is openStoreCardDetail's.
     */
    void openPaint(Context context, StoreInfo info);


    /**
     * weex Demo
     * @param context
     */
    void openWeexDemo(Context context);

    /**
     * Both the order id and the order number are passed as strings.
     */
    void openOrderDetail(Context context, String orderId, String orderNo);

    /**
     * 获取weex页面
     * @return
     */
    Fragment getFragmentWeexPage(HashMap<String, String> map, String wxhash, String path);

    /**
     * 跳转工单服务详情
     * @param context
     */
    void openOrderServiceDetail(Context context, String serviceId);

    /**
     * 跳转工单服务详情
     * @param context
     * @param serviceId 工单服务id
     * @param processId 服务单流程id
     * @param status 服务单状态
     */
    void openOrderServiceDetail(Context context, String serviceId, String processId, int status);

    /**
     * 跳转工单服务详情
     * @param context
     * @param map
     */
    void openOrderServiceDetail(Context context, HashMap<String,String> map);

    /**
     * 跳转车辆足迹列表
     * @param context
     */
    void openNewCarFootPrint(Context context);

    /**
     * 跳转车辆足迹列表
     * @param context
     * @param carId 车型ID
     * @param carLicenseNumber 车牌号
     */
    void openCarStatusList(Context context, String carId, String carLicenseNumber);

    /**
     * 跳转车辆足迹详情
     * @param context
     * @param carId 车型ID
     * @param carLicenseNumber 车牌号
     * @param orderId 服务单id
     */
    void openCarStatus(Context context, String carId, String carLicenseNumber, String orderId);

    /**
     * 跳转车辆管理
     * @param context
     */
    void openMyCar(Context context);

    /**
     * 跳转会员卡中心
     * @param context
     */
    void openCardCenter(Context context);

    /**
     * 跳转门店会员卡详情
     * @param context
     * @param cardId 会员卡id
     * @param info 门店信息
     */
    void openStoreCardDetail(Context context, String cardId, StoreInfo info);
    /**
     * 跳转门店会员卡详情
     * @param context
     * @param cardId 会员卡id
     * @param carId 车辆id
     */
    void openCardDetail(Context context, String cardId, String carId);

    /**
     * 跳转解绑门店会员卡审核状态页面
     * @param context
     * @param cardId 会员卡id
     */
    void openUnbindCardId(Context context, String cardId);
    /**
     * 跳转银行卡列表
     * @param context
     */
    void openBankCardList(Context context);
}
