/*
 * Plain holder of card details and a payment channel as public fields, with no behavior.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.model.bean;

public class SignCodeParams {
    public String cardName;
    public String cardNo;
    public int cardType;
    public String expiryDate;
    public String verifyCode;
    public int payChannel;
}
