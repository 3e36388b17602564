/*
 * Store detail response whose info payload is a list of StoreBean, extending BaseResponse for
 * status fields.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.StoreBean;

import java.util.List;

public class StoreDetailResponse extends BaseResponse {
    private List<StoreBean> info;


    public List<StoreBean> getInfo() {
        return info;
    }

    public void setInfo(List<StoreBean> info) {
        this.info = info;
    }
}
