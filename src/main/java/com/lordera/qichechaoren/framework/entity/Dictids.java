/*
 * Holds a list of upkeep category id strings; the list stays null until set.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class Dictids {
    private List<String> upkeepCategoryId ;

    public List<String> getUpkeepCategoryId() {
        return upkeepCategoryId;
    }

    public void setUpkeepCategoryId(List<String> upkeepCategoryId) {
        this.upkeepCategoryId = upkeepCategoryId;
    }
}
