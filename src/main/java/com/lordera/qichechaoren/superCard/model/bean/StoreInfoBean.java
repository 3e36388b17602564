/*
 * Pairs a store id with its name, which getStoreName also returns.
 */
package com.lordera.qichechaoren.superCard.model.bean;

public class StoreInfoBean {
    public long storeId;
    public String storeName;

    public String getStoreName() {
        return storeName;
    }
}
