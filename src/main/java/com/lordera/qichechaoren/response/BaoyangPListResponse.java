/*
 * Response whose info is a list of BaoyangPBean entries; the field starts null, so reads before
 * setInfo return null.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangPBean;

import java.util.List;

public class BaoyangPListResponse extends BaseResponse {

    private List<BaoyangPBean> info;

    public List<BaoyangPBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangPBean> info) {
        this.info = info;
    }
}
