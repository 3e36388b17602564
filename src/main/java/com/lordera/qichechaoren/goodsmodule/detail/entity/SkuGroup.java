/*
 * Describes one SKU combination of up to two attributes, together with an item id, a stock count
 * and two spec names. getShowName builds a display label from the two attribute names and skips
 * whichever one is null. The stock count is stored in itemStorage but read and written through the
 * DistrictInventory accessors.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

public class SkuGroup {
    private long itemId;
    private long firstAttributeId;
    private String firstAttributeName;
    private long secondAttributeId;
    private String secondAttributeName;
    /**
     * This field is reachable only through getDistrictInventory and setDistrictInventory, so a
     * search for the accessor names will not find the field name.
     */
    private long itemStorage;
    private String specName1st;
    private String specName2nd;

    public long getDistrictInventory() {
        return itemStorage;
    }

    public long getFirstAttributeId() {
        return firstAttributeId;
    }

    public String getFirstAttributeName() {
        return firstAttributeName;
    }

    public long getItemId() {
        return itemId;
    }

    public long getSecondAttributeId() {
        return secondAttributeId;
    }

    public String getSecondAttributeName() {
        return secondAttributeName;
    }

    /**
     * Puts two spaces between the names only when both are non-null. For example, "Red" and "XL"
     * give "Red  XL", and null with "XL" gives "XL". When both are null the result is an empty
     * string, never null.
     */
    public String getShowName() {
        String name = "";
        if (firstAttributeName != null)
            name += firstAttributeName;
        if (secondAttributeName != null) {
            if (firstAttributeName != null)
                name += "  ";
            name += secondAttributeName;
        }
        return name;
    }

    public String getSpecName1st() {
        return specName1st;
    }

    public String getSpecName2nd() {
        return specName2nd;
    }

    /**
     * Writes itemStorage, the same field that getDistrictInventory reads back.
     */
    public void setDistrictInventory(long districtInventory) {
        this.itemStorage = districtInventory;
    }

    public void setFirstAttributeId(long firstAttributeId) {
        this.firstAttributeId = firstAttributeId;
    }

    public void setFirstAttributeName(String firstAttributeName) {
        this.firstAttributeName = firstAttributeName;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setSecondAttributeId(long secondAttributeId) {
        this.secondAttributeId = secondAttributeId;
    }

    public void setSecondAttributeName(String secondAttributeName) {
        this.secondAttributeName = secondAttributeName;
    }

    public void setSpecName1st(String specName1st) {
        this.specName1st = specName1st;
    }

    public void setSpecName2nd(String specName2nd) {
        this.specName2nd = specName2nd;
    }
}
