/*
 * Holds an order number and a freight amount stored as a long.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class OrderSubmitBean {

    public long payFreight;
    public String orderNo;
}
