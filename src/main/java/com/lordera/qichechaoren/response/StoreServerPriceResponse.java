/*
 * Extends BaseResponse with a list of StoreServerPriceResponseInfo entries in info; the list is
 * stored as passed, not copied, and is null until it is set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.StoreServerPriceResponseInfo;

import java.util.List;

/**
 * 线下服务价格
 */

public class StoreServerPriceResponse extends BaseResponse {

    private List<StoreServerPriceResponseInfo> info;


    public List<StoreServerPriceResponseInfo> getInfo() {
        return info;
    }

    public void setInfo(List<StoreServerPriceResponseInfo> info) {
        this.info = info;
    }
}
