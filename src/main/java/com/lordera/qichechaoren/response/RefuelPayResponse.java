/*
 * Extends BaseResponse with one FuelCardOrderBean in info, which stays null until setInfo is
 * called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.FuelCardOrderBean;

public class RefuelPayResponse extends BaseResponse{

    private FuelCardOrderBean info;

    public FuelCardOrderBean getInfo() {
        return info;
    }

    public void setInfo(FuelCardOrderBean info) {
        this.info = info;
    }

}
