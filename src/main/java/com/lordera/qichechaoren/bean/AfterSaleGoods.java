/*
 * Plain data holder for one goods or service line in an after-sale record. It has a getter and
 * setter for each field and no logic. Nothing here validates values or links fields to one
 * another: it does not check refundNum against buyNum, or refundSum against the prices, so keeping
 * them consistent is up to whoever sets them.
 */
package com.lordera.qichechaoren.bean;

import java.util.List;

public class AfterSaleGoods {
    private long goodsId;
    //标签
    private List<String> tagList;
    private long promotionId;
    /**
     * originalCost and saleCost are stored as whole-number longs, while serPrice is a String. The
     * two kinds of price need different handling when they are shown or compared.
     */
    private long originalCost;//市场价
    private int type;
    private String image;
    private String name;
    /**
     * buyNum and refundNum are plain ints with no bounds checks, so negative values or a refundNum
     * larger than buyNum are stored as given.
     */
    private int buyNum;
    private int refundNum;
    private long saleCost;   //商品售卖价格
    private long afterSaleId;
    private int categoryId;
    /**
     * The flag is an int, not a boolean. This class does not define which values mean show or
     * hide.
     */
    private int isShowLine;//是否展示上划线
    private long serId;//服务id
    private String serName;
    private String serImage;
    private String serPrice;
    private long refundSum;
    /**
     * The appointment time is kept as a String, so any parsing or formatting happens outside this
     * class.
     */
    private String appointTime;//预约时间
    /**
     * The status is a bare int code, and its meanings are not defined in this class.
     */
    private int appointStatus;//预约状态
    private String appointMemo;
    private String vcode;
    private String orderStatusName;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * object. The result is null if the list was never set.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }
    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }
    public long getSerId() {
        return serId;
    }

    public void setSerId(long serId) {
        this.serId = serId;
    }

    public String getSerName() {
        return serName;
    }

    public void setSerName(String serName) {
        this.serName = serName;
    }

    public String getSerImage() {
        return serImage;
    }

    public void setSerImage(String serImage) {
        this.serImage = serImage;
    }

    public String getSerPrice() {
        return serPrice;
    }

    public void setSerPrice(String serPrice) {
        this.serPrice = serPrice;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public int getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(int appointStatus) {
        this.appointStatus = appointStatus;
    }

    public String getAppointMemo() {
        return appointMemo;
    }

    public void setAppointMemo(String appointMemo) {
        this.appointMemo = appointMemo;
    }

    public long getRefundSum() {
        return refundSum;
    }

    public void setRefundSum(long refundSum) {
        this.refundSum = refundSum;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public long getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(long afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public int getIsShowLine() {
        return isShowLine;
    }

    public void setIsShowLine(int isShowLine) {
        this.isShowLine = isShowLine;
    }

    public long getSaleCost() {
        return saleCost;
    }

    public void setSaleCost(long saleCost) {
        this.saleCost = saleCost;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(long originalCost) {
        this.originalCost = originalCost;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }
}
