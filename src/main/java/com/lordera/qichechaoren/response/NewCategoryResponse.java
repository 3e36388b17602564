/*
 * Wraps one NewCategoryBean as the info payload of a BaseResponse subclass; null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.NewCategoryBean;

public class NewCategoryResponse extends BaseResponse {
    private NewCategoryBean info;

    public NewCategoryBean getInfo() {
        return info;
    }

    public void setInfo(NewCategoryBean info) {
        this.info = info;
    }
}
