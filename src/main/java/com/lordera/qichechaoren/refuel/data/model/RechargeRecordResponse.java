/*
 * Extends BaseResponse with an info payload holding a list of RechargeRecordInfo entries; the list
 * is null, not empty, until set.
 */
package com.lordera.qichechaoren.refuel.data.model;

import com.lordera.qichechaoren.framework.entity.BaseResponse;

import java.util.List;

public class RechargeRecordResponse extends BaseResponse {

    private List<RechargeRecordInfo> info;

    public List<RechargeRecordInfo> getInfo() {
        return info;
    }

    public void setInfo(List<RechargeRecordInfo> info) {
        this.info = info;
    }
}
