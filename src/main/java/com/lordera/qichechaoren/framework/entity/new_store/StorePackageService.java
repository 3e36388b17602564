/*
 * Holds one service line of a package, with a category, ids and an int count, as a plain bean
 * without Parcelable support. It has the same fields as NewStorePackageServiceDetail except that
 * it lacks serviceSkuName and stores num as an int. Unlike the other beans here, it cannot travel
 * through a Parcel.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

public class StorePackageService {
    private String categoryCode;
    private String categoryId;
    private String id;
    /**
     * Reads as 0 when never set. A count taken from NewStorePackageServiceDetail's string num must
     * be parsed before it can be stored here.
     */
    private int num;
    private String packageId;
    private String serviceId;
    private String serviceSkuId;

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getId() {
        return this.id;
    }

    public int getNum() {
        return this.num;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceSkuId() {
        return this.serviceSkuId;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceSkuId(String serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }
}
