/*
 * Holds two lists of CarCategoryBean, a full category list and a hot list. Each stays null until
 * its setter is called.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class NewCategoryBean {

    private List<CarCategoryBean> categoryList;
    private List<CarCategoryBean> hot;

    public List<CarCategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<CarCategoryBean> getHot() {
        return hot;
    }

    public void setCategoryList(List<CarCategoryBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setHot(List<CarCategoryBean> hot) {
        this.hot = hot;
    }
}
