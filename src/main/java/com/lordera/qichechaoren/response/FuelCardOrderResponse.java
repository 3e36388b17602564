/*
 * Wraps one FuelCardOrderBean as the info payload of a BaseResponse subclass; null until setInfo
 * runs.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.FuelCardOrderBean;

public class FuelCardOrderResponse extends BaseResponse {

    private FuelCardOrderBean info;

    public FuelCardOrderBean getInfo() {
        return info;
    }

    public void setInfo(FuelCardOrderBean info) {
        this.info = info;
    }
}
