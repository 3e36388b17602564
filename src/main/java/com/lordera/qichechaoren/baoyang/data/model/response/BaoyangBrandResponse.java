/*
 * Extends BaseResponse with an info field holding a list of BaoyangBrandBean; the getter and
 * setter pass the list reference through without copying.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangBrandBean;
import com.lordera.qichechaoren.response.BaseResponse;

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
