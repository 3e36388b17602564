/*
 * Wraps a CartAddResponseInfo payload in a BaseResponse subclass; info stays null until setInfo
 * runs.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.CartAddResponseInfo;

public class CartAddResponse extends BaseResponse {
    private CartAddResponseInfo info;
    public CartAddResponseInfo getInfo() {
        return info;
    }

    public void setInfo(CartAddResponseInfo info) {
        this.info = info;
    }
}
