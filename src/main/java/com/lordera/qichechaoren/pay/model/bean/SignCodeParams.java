/*
 * Plain mutable holder for card details (security code, expiry, holder name, number) and two
 * integer codes, pay channel and card type; it has no logic or validation.
 */
package com.lordera.qichechaoren.pay.model.bean;

public class SignCodeParams {

    /**
     * 安全码
     */
    public String verifyCode;
    /**
     * 有效日期
     */
    public String expiryDate;
    /**
     * 持卡人姓名
     */
    public String cardName;
    /**
     * 卡号
     */
    public String cardNo;
    public int payChannel;

    public int cardType;
}
