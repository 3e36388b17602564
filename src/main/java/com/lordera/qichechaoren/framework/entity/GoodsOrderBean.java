/*
 * Holds one goods line of an order: item identity, picture, quantity, and original and sale prices
 * as long values. It also keeps a nested list of GoodsServiceOrderListBean entries. It has no
 * logic beyond getters and setters.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class GoodsOrderBean {
    private long orderCount;
    private long originalPrice;
    private long salePrice;

    private String categoryCode;

    /**
     * The item id is a String here, while GoodsListItem and GoodInfoBean keep theirs as long.
     */
    private String itemId;

    private String itemName;

    private String picUrl;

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
