/*
 * Wraps a single TireTypeBeanVO as the info payload of a BaseResponse subclass; it is null until
 * set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.TireTypeBeanVO;

public class CarTireDetailResponse2 extends BaseResponse {
    private TireTypeBeanVO info;

    public TireTypeBeanVO getInfo() {
        return info;
    }

    public void setInfo(TireTypeBeanVO info) {
        this.info = info;
    }
}
