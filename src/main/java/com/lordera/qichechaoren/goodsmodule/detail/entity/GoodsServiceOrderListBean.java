/*
 * Plain data holder for one service line under an ordered goods item, with its ids, name, image,
 * two long prices and a count; the getters and setters only read and write the fields.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

public class GoodsServiceOrderListBean {

    private long originalPrice;
    private long salePrice;
    private String serviceName;
    /**
     * Read and written by getBuyNum and setBuyNum, matching the naming used in GoodsOrderBean.
     */
    private long orderCount;
    /**
     * Ids are int here, while the goods item uses a String itemId; unset ids read as 0.
     */
    private int serviceSkuId;
    private String simpleImage;
    private int serviceId;

    public long getBuyNum() {
        return orderCount;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceSkuId() {
        return serviceSkuId;
    }

    public String getSimpleImage() {
        return simpleImage;
    }

    public void setBuyNum(long orderCount) {
        this.orderCount = orderCount;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceSkuId(int serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public void setSimpleImage(String simpleImage) {
        this.simpleImage = simpleImage;
    }
}
