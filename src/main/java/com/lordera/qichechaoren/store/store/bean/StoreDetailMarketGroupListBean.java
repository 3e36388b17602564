/*
 * Holds one package group's id and name, both starting as empty strings rather than null.
 */
package com.lordera.qichechaoren.store.store.bean;

/**
 * 套餐信息
 */
public class StoreDetailMarketGroupListBean {
    /**
     * Exposed as getGroupId and setGroupId; the setters can still store null over the empty
     * default.
     */
    private String id="";
    private String groupName="";

    public String getGroupId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupId(String id) {
        this.id = id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
