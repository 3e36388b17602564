/*
 * Adds a list of maintenance-name beans to BaseResponse; info stays null until setInfo runs, and
 * getInfo returns that same list.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangNameBean;
import com.lordera.qichechaoren.response.BaseResponse;

import java.util.List;

public class BaoyangNameListResponse extends BaseResponse {

    private List<BaoyangNameBean> info;

    public List<BaoyangNameBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangNameBean> info) {
        this.info = info;
    }
}
