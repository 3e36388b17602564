/*
 * Holds a list of BaoyangBean from the model.bean package as info, with the same shape as
 * BaoyangListResponse but as a separate type.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.response.BaseResponse;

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
