/*
 * Extends BaseResponse with one UpdateVersion in info, which stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.UpdateVersion;

public class UpdateResponse extends BaseResponse {

    private UpdateVersion info;

    public UpdateVersion getInfo() {
        return info;
    }

    public void setInfo(UpdateVersion info) {
        this.info = info;
    }
}
