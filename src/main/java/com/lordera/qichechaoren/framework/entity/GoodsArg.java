package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * The goods list a home element opens.
 */
public class GoodsArg implements Serializable {
    private String brandId;
    private String categoryCode;
    private String couponId;
    private String name;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
