/*
 * Wraps a single StoreInfo as the info payload of a BaseResponse, exposed through a plain getter
 * and setter.
 */
package com.lordera.qichechaoren.store.data.model.response;

import com.lordera.qichechaoren.response.BaseResponse;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;

/**
 *
 * 注释：门店的信息的返回对象
 */

public class StoreInfoResponse extends BaseResponse {
    private StoreInfo info;

    public StoreInfo getInfo() {
        return info;
    }

    public void setInfo(StoreInfo info) {
        this.info = info;
    }
}
