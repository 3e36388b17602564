/*
 * Carries a numeric goods id together with the id and name of an upkeep category. The category id
 * stays a string while the goods id is a long.
 */
package com.lordera.qichechaoren.framework.base.jump.entity;

public class ArgWithMaintain {
    /**
     * A primitive long, so it reads 0 until setGoodId is called.
     */
    private long goodId;
    private String upkeepCategoryName;
    private String upkeepCategoryId;

    public long getGoodId() {
        return goodId;
    }

    public String getUpkeepCategoryId() {
        return upkeepCategoryId;
    }

    public String getUpkeepCategoryName() {
        return upkeepCategoryName;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public void setUpkeepCategoryId(String upkeepCategoryId) {
        this.upkeepCategoryId = upkeepCategoryId;
    }

    public void setUpkeepCategoryName(String upkeepCategoryName) {
        this.upkeepCategoryName = upkeepCategoryName;
    }
}
