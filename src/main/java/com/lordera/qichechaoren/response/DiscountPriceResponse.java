/*
 * Wraps one DiscountPrice object as the info payload of a BaseResponse subclass; null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.DiscountPrice;

public class DiscountPriceResponse extends BaseResponse {
    private DiscountPrice info;

    public DiscountPrice getInfo() {
        return info;
    }

    public void setInfo(DiscountPrice info) {
        this.info = info;
    }
}
