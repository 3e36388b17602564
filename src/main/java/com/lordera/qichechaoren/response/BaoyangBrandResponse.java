/*
 * Response type whose info field holds a list of BaoyangBrandBean items on top of BaseResponse;
 * info stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBrandBean;

import java.util.List;

public class BaoyangBrandResponse extends BaseResponse {
    private List<BaoyangBrandBean> info;

    public List<BaoyangBrandBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangBrandBean> info) {
        this.info = info;
    }
}
