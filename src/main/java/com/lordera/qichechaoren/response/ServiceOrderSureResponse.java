/*
 * Extends BaseResponse with a ServiceOrderSureBean payload for a confirmed service order. The
 * payload holds the order id and number, the pay type, whether an SMS code step follows, and the
 * payment parameters for either Alipay or WeChat Pay.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.WeChatPayResultBean;

public class ServiceOrderSureResponse extends BaseResponse {

    private ServiceOrderSureBean info;

    public ServiceOrderSureBean getInfo() {
        return info;
    }

    public void setInfo(ServiceOrderSureBean info) {
        this.info = info;
    }

    /**
     * This is a non-static inner class, so code outside the response must create it through an
     * enclosing instance, as in response.new ServiceOrderSureBean(). Its int and long fields read
     * 0 until they are set.
     */
    public class ServiceOrderSureBean {

        // 支付宝支付参数
        private String alipayResult;
        // 是否需要发送验证码, 1 :需要 ; 0:不需要
        private int isNeedSms;
        // 订单id
        private long orderId;
        // 订单编号
        private String orderNo;
        // 支付方式
        private int payType;
        // 微信支付参数
        private WeChatPayResultBean weChatPayResult;

        /**
         * Returns the raw int flag rather than a boolean, so callers compare it against 1 to learn
         * whether a code must be sent.
         */
        public int getIsNeedSms() {
            return isNeedSms;
        }

        public void setIsNeedSms(int isNeedSms) {
            this.isNeedSms = isNeedSms;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getAlipayResult() {
            return alipayResult;
        }

        public void setAlipayResult(String alipayResult) {
            this.alipayResult = alipayResult;
        }

        public WeChatPayResultBean getWeChatPayResult() {
            return weChatPayResult;
        }

        public void setWeChatPayResult(WeChatPayResultBean weChatPayResult) {
            this.weChatPayResult = weChatPayResult;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
