package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * The store behind an IM chat account: id, name, address.
 */
public class IMStore implements Serializable {
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String imAccount;

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

}
