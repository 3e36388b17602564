/*
 * Holds two lists of CarCategoryBean, categoryList and hot, with plain accessors. Both stay null
 * until set, and the getters return the stored list itself, so a caller's changes to it show up
 * here.
 */
package com.lordera.qichechaoren.bean;

import java.util.List;

public class NewCategoryBean {
    private List<CarCategoryBean> categoryList;
    private List<CarCategoryBean> hot;


    public List<CarCategoryBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CarCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CarCategoryBean> getHot() {
        return hot;
    }

    public void setHot(List<CarCategoryBean> hot) {
        this.hot = hot;
    }
}
