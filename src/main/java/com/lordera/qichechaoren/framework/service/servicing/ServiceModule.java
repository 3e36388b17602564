package com.lordera.qichechaoren.framework.service.servicing;

import android.content.Context;

import com.lordera.qichechaoren.framework.module.KeyProvider;

/**
 * 服务模块接口
 */
public interface ServiceModule extends KeyProvider {

    /**
     * 打开加油卡充值记录
     */
    void openRechargeRecordList(Context context);

    /**
     * 打开加油卡充值页
     */
    void openRecharge(Context context);

    /**
     * 打开加油卡充值支付页
     *
     * @param rechargeId      充值单ID
     * @param rightsPackageId 权益包ID
     */
    void openFuelCardPay(Context context, long rechargeId, long rightsPackageId);
}
