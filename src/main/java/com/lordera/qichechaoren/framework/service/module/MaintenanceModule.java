package com.lordera.qichechaoren.framework.service.module;

import android.content.Context;

import com.lordera.qichechaoren.framework.entity.MaintenanceArg;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.oldsupport.store.StoreHandler;
import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * 保养模块接口
 */
public interface MaintenanceModule extends KeyProvider {
    /**
     * 打开保养规范列表
     *
     * @param car     车辆参数
     */
    void openMaintenanceSpec(Context context, UserCar car);

    /**
     * 打开补充车辆属性页面（选一种属性的值）
     *
     * @param car      车辆参数
     * @param dictId   保养项目ID
     * @param attrType 属性类型
     */
    @Deprecated
    void openAddCarAttr(Context context, UserCar car, String dictId, long attrType);

    /**
     * 打开补充车辆信息页面
     *
     * @param car      车辆参数
     * @param fromPage 来源页面
     */
    @Deprecated
    void openAddCarInfo(Context context, UserCar car, String fromPage, String dictId, long attrType);

    /**
     * 打开保养方案页面（做保养）
     *
     * @param context 上下文
     * @param car     车辆参数
     * @param arg     保养参数
     * @param handler 门店数据回调
     */
    @Deprecated
    void openMaintenancePlan(Context context, UserCar car, MaintenanceArg arg, StoreHandler handler);

    /**
     * 打开保养记录（已废弃）
     *
     * @param context 上下文
     * @param car     车辆参数
     */
    @Deprecated
    void openMaintenanceHistory(Context context, UserCar car);

    /**
     * 打开保养帮助列表
     *
     * @param context   上下文
     * @param car       车辆参数
     */
    void openMaintenanceHelp(Context context, UserCar car);

    /**
     * 打开订单的车辆检测报告（已废弃）
     *
     * @param orderNo 订单号
     */
    @Deprecated
    void openCarStatus(Context context, String orderNo);
}
