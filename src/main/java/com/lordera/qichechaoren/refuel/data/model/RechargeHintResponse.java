/*
 * Extends BaseResponse with an info payload holding one RefuleHint object, null until set.
 */
package com.lordera.qichechaoren.refuel.data.model;

import com.lordera.qichechaoren.framework.entity.BaseResponse;

public class RechargeHintResponse extends BaseResponse {

    private RefuleHint info;

    public RefuleHint getInfo() {
        return info;
    }

    public void setInfo(RefuleHint info) {
        this.info = info;
    }


}
