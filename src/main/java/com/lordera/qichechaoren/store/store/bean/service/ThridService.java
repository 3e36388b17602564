/*
 * Leaf of the service tree: one service item with its ids, name and purchased flag, all kept as
 * raw Strings.
 */
package com.lordera.qichechaoren.store.store.bean.service;

/**
 * 服务项目
 *
 */
public class ThridService {
    /**
     * 服务项目是否已购买过
     */
    private String purchased;

    /**
     * Kept apart from serviceSkuId, and no link between the two ids is checked here.
     */
    private String serviceId;

    /**
     * 服务skuId
     */
    private String serviceSkuId;

    /**
     * 服务项目名称
     */
    private String serviceSkuName;

    /**
     * Returned as text, not a boolean, so callers decide which value means purchased.
     */
    public String getPurchased() {
        return purchased;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceSkuId() {
        return serviceSkuId;
    }

    public String getServiceSkuName() {
        return serviceSkuName;
    }

    public void setPurchased(String purchased) {
        this.purchased = purchased;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceSkuId(String serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public void setServiceSkuName(String serviceSkuName) {
        this.serviceSkuName = serviceSkuName;
    }

}
