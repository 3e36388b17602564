package com.lordera.qichechaoren.framework.entity;

/**
 * 门店的在线客服看model
 */
//getStoreAppointment
// message: 操作成功
// status:  是200
// content {
// isPay:  1必须支付款，0不需要支付钱， 2支持支付钱
// serviceType: 0 不支持服务类型任务，1支持服务类型任务，如果是0，也按照老的消息生成
// }

public class StoreAppointmentBean {
    /**
     * Per the header: 1 means payment is required, 0 means no payment, and 2 means payment is
     * supported. The value is 0 when the key is absent.
     */
    private int isPay;
    private int serviceType;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
