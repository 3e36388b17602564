/*
 * Holds a list of CarTireBrandBean as info. Unlike the other response classes here, it does not
 * extend BaseResponse.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.CarTireBrandBean;

import java.util.List;

public class CarTireBrandResponse {
    private List<CarTireBrandBean> info;

    public List<CarTireBrandBean> getInfo() {
        return info;
    }

    public void setInfo(List<CarTireBrandBean> info) {
        this.info = info;
    }
}
