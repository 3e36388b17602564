/*
 * Plain data holder for one ordered goods item: its id, name, picture, category, two prices as
 * long values, a count, and the list of services ordered with it. It has no logic; each getter
 * returns its field as stored and each setter overwrites it.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

import java.util.List;

public class GoodsOrderBean {

    private long originalPrice;
    private String itemId;
    private long salePrice;
    private String itemName;
    /**
     * Exposed through getBuyNum and setBuyNum; there is no field named buyNum.
     */
    private long orderCount;
    private String picUrl;
    private String categoryCode;

    /**
     * Null until setServiceSkuRoList is called; the getter returns the stored list itself, so
     * changes made through it affect this bean.
     */
    private List<GoodsServiceOrderListBean> serviceSkuRoList;

    public long getBuyNum() {
        return orderCount;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public List<GoodsServiceOrderListBean> getServiceSkuRoList() {
        return serviceSkuRoList;
    }

    public void setBuyNum(long orderCount) {
        this.orderCount = orderCount;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceSkuRoList(List<GoodsServiceOrderListBean> serviceSkuRoList) {
        this.serviceSkuRoList = serviceSkuRoList;
    }
}
