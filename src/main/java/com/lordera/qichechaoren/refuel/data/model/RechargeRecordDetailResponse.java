/*
 * Extends BaseResponse with an info payload holding a single RechargeRecordInfo, the single-record
 * counterpart of RechargeRecordResponse's list.
 */
package com.lordera.qichechaoren.refuel.data.model;

import com.lordera.qichechaoren.framework.entity.BaseResponse;

public class RechargeRecordDetailResponse extends BaseResponse {

    private RechargeRecordInfo info;

    public RechargeRecordInfo getInfo() {
        return info;
    }

    public void setInfo(RechargeRecordInfo info) {
        this.info = info;
    }
}
