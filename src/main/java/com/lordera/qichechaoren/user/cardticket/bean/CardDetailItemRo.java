/*
 * Carries one item of a merchant card's details as plain fields with getters and setters. The only
 * logic is couponText, which reads the coupon type and then uses either the amount limit or the
 * rate to build a short display label.
 */
package com.lordera.qichechaoren.user.cardticket.bean;

/**
 * 商家卡券详情项目
 */
public class CardDetailItemRo {

    /**
     * 项目id
     */
    private long id;

    /**
     * 项目名字
     */
    private String itemName;


    /**
     * 有效期
     */
    private String itemCycle;


    /**
     * 优惠类型，见 COUPONTYPE_1 ~ COUPONTYPE_3
     **/
    private int itemCouponType;

    /**
     * 项目价格
     */
    private int itemSaleAmt;

    /**
     * 营销语
     */
    private String marketingWords;


    private int itemSaleNum;


    /**
     * 卡券定义
     */
    private String itemDefine;

    /**
     * 折扣
     */
    private double couponRate;

    /**
     * Amount that follows 优惠 in couponText when the coupon type is COUPONTYPE_1.
     */
    private long couponAmtLimit;

    /**
     * 卡券id
     */
    private long cardId;

    /**
     * 项目类型
     */
    private int itemType;

    private int freeDelivery;

    /**
     * These are the only values couponText compares itemCouponType against; any other value gives
     * an empty label.
     */
    public static final int COUPONTYPE_1 = 1; //金额
    public static final int COUPONTYPE_2 = 2;  //折扣
    public static final int COUPONTYPE_3 = 3; //免费


    /**
     * Picks the label by itemCouponType: the amount type with couponAmtLimit 30 gives 优惠30, the
     * discount type multiplies the rate by ten, and the free type gives 免费.
     */
    public String couponText() {
        // Stays empty when itemCouponType matches none of the three constants, including the
        // default 0 of a field that was never set.
        String couponValue = "";

        if (itemCouponType == COUPONTYPE_1) {
            couponValue = "优惠" + couponAmtLimit;
        } else if (itemCouponType == COUPONTYPE_2) {
            // Concatenating a double keeps its decimal part, so a rate of 0.5 becomes 5.0 and the
            // label reads 5.0折.
            couponValue = couponRate * 10 + "折";
        } else if (itemCouponType == COUPONTYPE_3) {
            couponValue = "免费";
        }
        return couponValue;

    }

    public String getItemName() {
        return itemName;
    }

    public String getItemCycle() {
        return itemCycle;
    }

    public int getItemSaleAmt() {
        return itemSaleAmt;
    }

    public String getMarketingWords() {
        return marketingWords;
    }

    public int getItemSaleNum() {
        return itemSaleNum;
    }

    public int getItemCouponType() {
        return itemCouponType;
    }

    public String getItemDefine() {
        return itemDefine;
    }

    public int getFreeDelivery() {
        return freeDelivery;
    }

    public double getCouponRate() {
        return couponRate;
    }

    public long getCouponAmtLimit() {
        return couponAmtLimit;
    }

    public long getCardId() {
        return cardId;
    }

    public long getId() {
        return id;
    }

    public int getItemType() {
        return itemType;
    }


    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setCouponAmtLimit(long couponAmtLimit) {
        this.couponAmtLimit = couponAmtLimit;
    }

    public void setCouponRate(double couponRate) {
        this.couponRate = couponRate;
    }

    public void setFreeDelivery(int freeDelivery) {
        this.freeDelivery = freeDelivery;
    }



    public void setId(long id) {
        this.id = id;
    }

    public void setItemCouponType(int itemCouponType) {
        this.itemCouponType = itemCouponType;
    }

    public void setItemCycle(String itemCycle) {
        this.itemCycle = itemCycle;
    }

    public void setItemDefine(String itemDefine) {
        this.itemDefine = itemDefine;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSaleAmt(int itemSaleAmt) {
        this.itemSaleAmt = itemSaleAmt;
    }

    public void setItemSaleNum(int itemSaleNum) {
        this.itemSaleNum = itemSaleNum;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }



    public void setMarketingWords(String marketingWords) {
        this.marketingWords = marketingWords;
    }
}
