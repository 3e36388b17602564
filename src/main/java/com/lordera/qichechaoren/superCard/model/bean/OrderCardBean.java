/*
 * Gathers card, store, buyer and submission fields as strings, plus lists of ServerOrder and
 * GoodsOrder entries. Only blackBox is private, reached through its getter and setter.
 */
package com.lordera.qichechaoren.superCard.model.bean;

import java.util.List;

public class OrderCardBean {

    public String cardItemId;
    public String storeId;
    public String sendType;
    public String cardExChangeId;
    public String buyerName;
    public String buyerPhone;
    public String orderSubmitType;
    public String cardId;

    private String blackBox;

    public List<ServerOrder> serverOrderReqList;
    public List<GoodsOrder> goodsOrderReqRos;

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }
}
