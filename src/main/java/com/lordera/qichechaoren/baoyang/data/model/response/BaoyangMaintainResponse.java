/*
 * Wraps one BaoyangMaintainInfo as info alongside what BaseResponse holds; getInfo returns that
 * object itself, or null when no info was set.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangMaintainInfo;
import com.lordera.qichechaoren.response.BaseResponse;

/**
 * 车检记录
 **/
public class BaoyangMaintainResponse extends BaseResponse {
    private BaoyangMaintainInfo info;

    public BaoyangMaintainInfo getInfo() {
        return info;
    }

    public void setInfo(BaoyangMaintainInfo info) {
        this.info = info;
    }
}
