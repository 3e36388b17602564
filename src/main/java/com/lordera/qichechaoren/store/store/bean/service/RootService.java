/*
 * Top level of a three-level store service tree. It holds a first category's id, order, SKU count
 * and short name, and a list of SecondService groups that in turn hold ThridService items. All
 * fields are plain Strings or lists with no parsing or validation, and setters keep whatever they
 * receive.
 */
package com.lordera.qichechaoren.store.store.bean.service;

import java.util.List;

public class RootService {
    private String firstCategoryId;

    private String order;

    private String serviceSkuNum;

    private String simpleCategoryName;

    /**
     * Null until set. The getter returns the stored list itself, so callers should check for null
     * before iterating.
     */
    private List<SecondService> storeServiceProductFor2RoList;

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public String getOrder() {
        return order;
    }

    public String getServiceSkuNum() {
        return serviceSkuNum;
    }

    public String getSimpleCategoryName() {
        return simpleCategoryName;
    }

    public List<SecondService> getStoreServiceProductFor2RoList() {
        return storeServiceProductFor2RoList;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setServiceSkuNum(String serviceSkuNum) {
        this.serviceSkuNum = serviceSkuNum;
    }

    public void setSimpleCategoryName(String simpleCategoryName) {
        this.simpleCategoryName = simpleCategoryName;
    }

    public void setStoreServiceProductFor2RoList(
            List<SecondService> storeServiceProductFor2RoList) {
        this.storeServiceProductFor2RoList = storeServiceProductFor2RoList;
    }

}
