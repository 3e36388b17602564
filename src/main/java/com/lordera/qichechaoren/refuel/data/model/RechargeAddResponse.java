/*
 * Extends BaseResponse with a long info payload, which stays 0 until set.
 */
package com.lordera.qichechaoren.refuel.data.model;

import com.lordera.qichechaoren.framework.entity.BaseResponse;

public class RechargeAddResponse extends BaseResponse {
    private long info;

    public long getInfo() {
        return info;
    }

    public void setInfo(long info) {
        this.info = info;
    }
}
