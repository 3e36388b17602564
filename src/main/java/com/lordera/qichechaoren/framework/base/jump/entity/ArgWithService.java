/*
 * Describes a service request: the business category code, the car category and user car ids, the
 * chosen service SKUs and the store. It only stores and returns these values.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

import java.util.List;

public class ArgWithService {
    private String businessCategoryCode;
    /**
     * Like userCarId, this is a primitive long that reads 0 until set.
     */
    private long carCategoryId;
    /**
     * Null until set. The getter hands back the stored list itself, not a copy.
     */
    private List<PenQiServiceSku> serviceSkuList;
    private StoreInfo storeInfo;
    private long userCarId;

    public String getBusinessCategoryCode() {
        return businessCategoryCode;
    }

    public long getCarCategoryId() {
        return carCategoryId;
    }

    public List<PenQiServiceSku> getServiceSkuList() {
        return serviceSkuList;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public long getUserCarId() {
        return userCarId;
    }

    public void setBusinessCategoryCode(String businessCategoryCode) {
        this.businessCategoryCode = businessCategoryCode;
    }

    public void setCarCategoryId(long carCategoryId) {
        this.carCategoryId = carCategoryId;
    }

    public void setServiceSkuList(List<PenQiServiceSku> serviceSkuList) {
        this.serviceSkuList = serviceSkuList;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setUserCarId(long userCarId) {
        this.userCarId = userCarId;
    }
}
