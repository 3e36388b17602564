/*
 * Holds one first-level service category of a store together with its service SKU entries: the
 * category's code, numeric id, display order, SKU count and short name, plus a list of
 * NewStoreServiceSkuBean items. The class only stores values through plain getters and setters and
 * does no validation, so every field keeps whatever the caller last set, and the int fields
 * default to 0.
 */
package com.lordera.qichechaoren.store.store.bean;

import com.lordera.qichechaoren.framework.entity.new_store.NewStoreServiceSkuBean;

import java.util.List;

public class NewStoreServiceBean {

    private String firstCategoryCode;
    private int firstCategoryId;
    private int order;
    private int serviceSkuNum;
    private String simpleCategoryName;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so a caller's later changes to the list show up here; it stays null until set.
     */
    private List<NewStoreServiceSkuBean> storeServiceSkuRos;

    public String getFirstCategoryCode() {
        return firstCategoryCode;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public int getOrder() {
        return order;
    }

    public int getServiceSkuNum() {
        return serviceSkuNum;
    }

    public String getSimpleCategoryName() {
        return simpleCategoryName;
    }

    public List<NewStoreServiceSkuBean> getStoreServiceSkuRos() {
        return storeServiceSkuRos;
    }

    public void setFirstCategoryCode(String firstCategoryCode) {
        this.firstCategoryCode = firstCategoryCode;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setServiceSkuNum(int serviceSkuNum) {
        this.serviceSkuNum = serviceSkuNum;
    }

    public void setSimpleCategoryName(String simpleCategoryName) {
        this.simpleCategoryName = simpleCategoryName;
    }

    public void setStoreServiceSkuRos(List<NewStoreServiceSkuBean> storeServiceSkuRos) {
        this.storeServiceSkuRos = storeServiceSkuRos;
    }
}
