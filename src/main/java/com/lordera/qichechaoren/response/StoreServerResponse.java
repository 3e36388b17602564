/*
 * Store service response carrying a list of StoreServerBean as its info payload, extending
 * BaseResponse.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.StoreServerBean;

import java.util.List;

public class StoreServerResponse extends  BaseResponse{
    private List<StoreServerBean> info;

    public List<StoreServerBean> getInfo() {
        return info;
    }

    public void setInfo(List<StoreServerBean> info) {
        this.info = info;
    }
}
