/*
 * Holds five strings set one by one through setters, with no constructor arguments and no
 * defaults. Every getter returns null until its setter is called, and nothing here checks or
 * changes the values passed in.
 */
package com.lordera.qichechaoren.framework.entity;

public class YWIMUserInfo {
    private String itemId;
    private String orderNo;
    private String password;
    private String preSaleGroup;
    private String userId;

    public String getItemId() {
        return this.itemId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPreSaleGroup() {
        return this.preSaleGroup;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPreSaleGroup(String preSaleGroup) {
        this.preSaleGroup = preSaleGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
