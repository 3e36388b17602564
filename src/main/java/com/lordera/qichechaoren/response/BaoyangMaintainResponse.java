/*
 * Response whose info is a single BaoyangMaintainInfo object rather than a list, bundling a text
 * field and a target link.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.BaoyangMaintainInfo;

public class BaoyangMaintainResponse extends BaseResponse {
    private BaoyangMaintainInfo info;

    public BaoyangMaintainInfo getInfo() {
        return info;
    }

    public void setInfo(BaoyangMaintainInfo info) {
        this.info = info;
    }
}
