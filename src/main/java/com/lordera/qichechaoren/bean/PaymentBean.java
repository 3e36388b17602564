package com.lordera.qichechaoren.bean;

/**
 * What the old pay-type page shows of an order before it is paid (prices in yuan): its number and
 * name, the order's cost, the service cost, the wallet's balance, what is left to pay, the points it
 * earns and whether it can be paid at the store (with that payment's discount).
 */
public class PaymentBean {
    private String orderNo;
    private String orderName;
    private double orderCost;
    private double serviceCost;
    private double walletAmount;
    private double payable;
    private int giftPoint;
    private boolean offlinePay;
    private String offlineDiscount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getOrderCost() {
        return orderCost;
    }

    public double getServiceCost() {
        return serviceCost;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public double getPayable() {
        return payable;
    }

    public int getGiftPoint() {
        return giftPoint;
    }

    public boolean isOfflinePay() {
        return offlinePay;
    }

    public String getOfflineDiscount() {
        return offlineDiscount;
    }
}
