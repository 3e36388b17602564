/*
 * Response wrapping a single BaoyangOtherGoodsInfo, which groups a goods count, a server id and
 * the goods list itself.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.BaoyangOtherGoodsInfo;

public class BaoyangOtherGoodsResponse extends BaseResponse {

    private BaoyangOtherGoodsInfo info;

    public BaoyangOtherGoodsInfo getInfo() {
        return info;
    }

    public void setInfo(BaoyangOtherGoodsInfo info) {
        this.info = info;
    }
}
