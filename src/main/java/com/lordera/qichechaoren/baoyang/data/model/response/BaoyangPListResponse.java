/*
 * Adds a list of BaoyangPBean entries as info to BaseResponse; the setter stores the given list
 * reference and getInfo returns it unchanged.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangPBean;
import com.lordera.qichechaoren.response.BaseResponse;

import java.util.List;

/**
 * @属性描述:车位置response
 */
public class BaoyangPListResponse extends BaseResponse {

    private List<BaoyangPBean> info;

    public List<BaoyangPBean> getInfo() {
        return info;
    }

    public void setInfo(List<BaoyangPBean> info) {
        this.info = info;
    }
}
