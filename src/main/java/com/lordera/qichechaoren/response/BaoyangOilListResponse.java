/*
 * Response whose info holds one BaoyangBean object rather than a list, and is null until setInfo
 * runs.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.BaoyangBean;

public class BaoyangOilListResponse extends BaseResponse {
    private BaoyangBean info;

    public BaoyangBean getInfo() {
        return info;
    }

    public void setInfo(BaoyangBean info) {
        this.info = info;
    }
}
