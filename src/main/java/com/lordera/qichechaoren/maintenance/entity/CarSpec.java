package com.lordera.qichechaoren.maintenance.entity;

/**
 * One accessory or fluid spec of the car: the part, its model and the suggested quantity.
 */
public class CarSpec {
    private String categoryName;
    private String specModelName;
    private String suggestNumber;

    public String getCategoryName() {
        return categoryName;
    }

    public String getSpecModelName() {
        return specModelName;
    }

    public String getSuggestNumber() {
        return suggestNumber;
    }
}
