/*
 * Declares the data calls for the payment-success screen: the order info, the share info and a
 * list of promotion goods. Each call returns nothing and delivers its result through the callback
 * passed in.
 */
package com.lordera.qichechaoren.order.payment.model;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;

import java.util.Map;

public interface IPaySuccessModel {
    void getOrderInfo(String ten, String sign, Callback<GroupPaySuccessInfo> presenterCallback);

    void getShareInfo(Context context, long pro, Callback<PaySuccessBean> presenterCallback);

    void getPromotionGoodsList(Map<String, Object> params, Callback<GroupPaySuccessGoodsList> presenterCallback);
}
