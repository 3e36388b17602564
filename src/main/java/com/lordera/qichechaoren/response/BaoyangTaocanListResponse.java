/*
 * Response carrying a list of BaoyangBean entries in info, the same element type that
 * BaoyangListResponse holds.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.BaoyangBean;

import java.util.List;

public class BaoyangTaocanListResponse extends BaseResponse {

    private List<BaoyangBean> info;

    public List<BaoyangBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangBean> info) {
        this.info = info;
    }

}
