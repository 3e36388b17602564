package com.lordera.qichechaoren.goodsmodule.detail.entity;

/**
 * One value of a SKU dimension (e.g. a colour or a size) as shown in the spec picker.
 */
public class SkuAttribute {
    private long attributeId;
    private String attributeName;
    private boolean checked;
    private boolean hasInventory;

    public long getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(long attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHasInventory() {
        return hasInventory;
    }

    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }
}
