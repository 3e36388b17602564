package com.lordera.qichechaoren.goodsmodule.list.entity;

import java.io.Serializable;

/**
 * A goods brand offered by the brand filter of the goods list.
 */
public class GoodsBrand implements Serializable {
    private long brandId;
    private String brandName;

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
