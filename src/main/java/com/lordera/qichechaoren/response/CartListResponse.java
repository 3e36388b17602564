/*
 * Wraps a CartListResponseInfo payload in a BaseResponse subclass; info stays null until setInfo
 * runs.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.CartListResponseInfo;

public class CartListResponse extends BaseResponse {
    private CartListResponseInfo info;

    public CartListResponseInfo getInfo() {
        return info;
    }

    public void setInfo(CartListResponseInfo info) {
        this.info = info;
    }
}
