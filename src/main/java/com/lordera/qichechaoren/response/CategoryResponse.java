/*
 * Wraps a list of CarCategoryBean entries as the info payload of a BaseResponse subclass; the list
 * may be null.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.CarCategoryBean;

import java.util.List;

public class CategoryResponse extends BaseResponse {
    private List<CarCategoryBean> info;

    public List<CarCategoryBean> getInfo() {
        return info;
    }

    public void setInfo(List<CarCategoryBean> info) {
        this.info = info;
    }
}
