/*
 * Unlike the list responses, info here is a single BaoyangBean from the model.bean package, handed
 * out by reference.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.response.BaseResponse;

public class BaoyangOilListResponse extends BaseResponse {


    private BaoyangBean info;

    public BaoyangBean getInfo() {
        return info;
    }

    public void setInfo(BaoyangBean info) {
        this.info = info;
    }


}
