/*
 * Middle level of the service tree: a named group inside a RootService whose list holds the
 * ThridService items.
 */
package com.lordera.qichechaoren.store.store.bean.service;

import java.util.List;

public class SecondService {
    private String simpleCategoryName;

    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<ThridService> storeServiceSkuRos;

    public String getSimpleCategoryName() {
        return simpleCategoryName;
    }

    public List<ThridService> getStoreServiceSkuRos() {
        return storeServiceSkuRos;
    }

    public void setSimpleCategoryName(String simpleCategoryName) {
        this.simpleCategoryName = simpleCategoryName;
    }

    public void setStoreServiceSkuRos(List<ThridService> storeServiceSkuRos) {
        this.storeServiceSkuRos = storeServiceSkuRos;
    }

}
