/*
 * Carries an info list of BaoyangBean objects from the model.bean package on top of BaseResponse;
 * getInfo returns null until the list is set.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.response.BaseResponse;

import java.util.List;

/**
 * 附加服务response
 */
public class BaoyangListResponse extends BaseResponse {

    private List<BaoyangBean> info;

    public List<BaoyangBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangBean> info) {
        this.info = info;
    }
}
