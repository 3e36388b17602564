/*
 * Declares the fuel-card operations a refuel screen can ask for: price options for an amount,
 * recharge details, order commit, payment and recharge hints for several cards. Each query returns
 * its result asynchronously through a Callback.
 */
package com.lordera.qichechaoren.refuel.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.oldsupport.pay.platform.PaymentPlatform;
import com.lordera.qichechaoren.refuel.data.model.RefuleHint;
import com.lordera.qichechaoren.refuel.entity.FuelCalculateResult;
import com.lordera.qichechaoren.refuel.entity.FuelOrderResult;
import com.lordera.qichechaoren.refuel.entity.FuelRechargeResult;

import java.util.List;

public interface IFuelModel {
    void calculatePrice(int money, Callback<List<FuelCalculateResult>> calculateCallback);

    void getRechargeDetailInfo(long monery, long id, Callback<FuelRechargeResult> fuelRechargeCallback);

    void commitFuelOrder(String cardNo, int monery, final long id, final Callback<FuelOrderResult> optCallback);

    /**
     * Unlike the other methods, this one takes no Callback, so any payment result has to come back
     * outside this call.
     */
    void payFuelOrder(String token, String payOrderId, long money, long status, long cardNo, PaymentPlatform payCar);

    void getRechargeListInfo(String cardNoList, final Callback<RefuleHint> optCallback);
}
