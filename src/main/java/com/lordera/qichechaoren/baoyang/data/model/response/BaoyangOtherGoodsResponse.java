/*
 * Carries a single BaoyangOtherGoodsInfo as info, so the goods list and its total are reached
 * through getInfo rather than directly.
 */
package com.lordera.qichechaoren.baoyang.data.model.response;

import com.lordera.qichechaoren.baoyang.data.model.BaoyangOtherGoodsInfo;
import com.lordera.qichechaoren.response.BaseResponse;

public class BaoyangOtherGoodsResponse extends BaseResponse {


    private BaoyangOtherGoodsInfo info;

    public BaoyangOtherGoodsInfo getInfo() {
        return info;
    }

    public void setInfo(BaoyangOtherGoodsInfo info) {
        this.info = info;
    }


}
