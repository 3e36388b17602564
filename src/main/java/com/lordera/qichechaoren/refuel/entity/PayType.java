/*
 * Holds the list of cashier payment channels that FuelRechargeResult.getPaymentType decodes from
 * its payTypeStr JSON. The field is public, so it can also be read directly.
 */
package com.lordera.qichechaoren.refuel.entity;

import com.lordera.qichechaoren.framework.entity.PaymentType;

import java.util.List;

public class PayType {

    public List<PaymentType> cashierPayChannelROList;

    public List<PaymentType> getCashierPayChannelROList() {
        return cashierPayChannelROList;
    }

    public void setCashierPayChannelROList(List<PaymentType> cashierPayChannelROList) {
        this.cashierPayChannelROList = cashierPayChannelROList;
    }

}
