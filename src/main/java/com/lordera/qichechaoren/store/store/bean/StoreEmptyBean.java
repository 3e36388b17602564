/*
 * Carries a single service index, set by the one-argument constructor or the setter; the
 * no-argument constructor leaves it at 0.
 */
package com.lordera.qichechaoren.store.store.bean;

public class StoreEmptyBean {
    private int serviceIndex;


    public StoreEmptyBean(int serviceIndex) {
        this.serviceIndex = serviceIndex;
    }

    public int getServiceIndex() {
        return serviceIndex;
    }

    public void setServiceIndex(int serviceIndex) {
        this.serviceIndex = serviceIndex;
    }

    public StoreEmptyBean() {
    }
}
