/*
 * Declares the refuel network operations: creating an order, calculating amounts, fetching hints
 * and recharge results, and paying. The first four report through a TwlCallback typed to their
 * parsed result. payRecharge has no callback and delivers its outcome to the given PaymentPlatform
 * instead.
 */
package com.lordera.qichechaoren.refuel.remote;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.refuel.data.model.RefuleHint;
import com.lordera.qichechaoren.refuel.entity.FuelCalculateResult;
import com.lordera.qichechaoren.refuel.entity.FuelOrderResult;
import com.lordera.qichechaoren.refuel.entity.FuelRechargeResult;

import java.util.List;

public interface RefuelDataSource {

    void createFuelOrder(String cardId, int money, long userRightsId, TwlCallback<FuelOrderResult> callback);

    void calculateFuelAmount(int money, TwlCallback<List<FuelCalculateResult>> callback);

    void getRefuelHint(String id, TwlCallback<RefuleHint> callback);

    void loadRechargeResult(long rechargeId,long rightsPackageRelaId, TwlCallback<FuelRechargeResult> callback);

    void payRecharge(String channelToken, String vcode, long couponId, long rechargeId, long rightsPackageRelaId, PaymentPlatform platform);
}
