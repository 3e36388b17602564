/*
 * Mutable bean for one service SKU entry. It holds ids, a name, an image, two amount fields,
 * integer flags and a check flag. The check flag defaults to false and changes only through
 * setCheck. needAppointment is stored as an int. getNeedAppointment returns the raw value, and
 * needAppointment() turns it into a boolean.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

/**
 * 服务列表子item
 *
 */
public class GoodsServiceSkuBean {

    private boolean check;
    private int isServerByItemNum;
    private int needAppointment;
    private int serviceId;
    /**
     * Both amounts are plain ints, and this class does no unit conversion, scaling or formatting
     * on them.
     */
    private int serviceOriginalAmt;
    private int servicePromotionAmt;
    private int serviceSkuId;
    private String serviceSkuName;
    private String simpleImage;

    public int getIsServerByItemNum() {
        return isServerByItemNum;
    }

    public int getNeedAppointment() {
        return needAppointment;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceOriginalAmt() {
        return serviceOriginalAmt;
    }

    public int getServicePromotionAmt() {
        return servicePromotionAmt;
    }

    public int getServiceSkuId() {
        return serviceSkuId;
    }

    public String getServiceSkuName() {
        return serviceSkuName;
    }

    public String getSimpleImage() {
        return simpleImage;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only exactly 1 counts as true, so 0, 2 or any other code returns false. Use
     * getNeedAppointment when the raw code matters.
     */
    public boolean needAppointment(){
        return this.needAppointment == 1;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIsServerByItemNum(int isServerByItemNum) {
        this.isServerByItemNum = isServerByItemNum;
    }

    public void setNeedAppointment(int needAppointment) {
        this.needAppointment = needAppointment;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceOriginalAmt(int serviceOriginalAmt) {
        this.serviceOriginalAmt = serviceOriginalAmt;
    }

    public void setServicePromotionAmt(int servicePromotionAmt) {
        this.servicePromotionAmt = servicePromotionAmt;
    }

    public void setServiceSkuId(int serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public void setServiceSkuName(String serviceSkuName) {
        this.serviceSkuName = serviceSkuName;
    }

    public void setSimpleImage(String simpleImage) {
        this.simpleImage = simpleImage;
    }
}
