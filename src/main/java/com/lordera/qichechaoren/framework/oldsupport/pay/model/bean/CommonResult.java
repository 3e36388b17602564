package com.lordera.qichechaoren.framework.oldsupport.pay.model.bean;

import java.io.Serializable;

/**
 * The answer of a payment step: the channel token for the next step, the payment status.
 */
public class CommonResult implements Serializable {
    private String channelToken;
    private int status;
    private String orderNo;
    private String msg;

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
