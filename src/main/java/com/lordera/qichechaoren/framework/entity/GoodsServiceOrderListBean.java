/*
 * Describes one service line nested in GoodsOrderBean.serviceSkuRoList, with its ids, name, image,
 * quantity and long prices. It only stores and returns values.
 */
package com.lordera.qichechaoren.framework.entity;

public class GoodsServiceOrderListBean {
    /**
     * Both ids are int, unlike the long and String ids in the goods beans, so a value above
     * Integer.MAX_VALUE cannot be held here.
     */
    private int serviceSkuId;

    private long originalPrice;

    private long salePrice;
    /**
     * As in GoodsOrderBean, this field is reached through getBuyNum and setBuyNum, so the field
     * name and the accessor name differ.
     */
    private long orderCount;

    private String simpleImage;

    private int serviceId;

    private String serviceName;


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
