/*
 * Wraps a CartItemAddLesResponseInfo payload in a BaseResponse subclass; info stays null until
 * setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.CartItemAddLesResponseInfo;

public class CartItemAddLesResponse extends BaseResponse {
    private CartItemAddLesResponseInfo info;

    public CartItemAddLesResponseInfo getInfo() {
        return info;
    }

    public void setInfo(CartItemAddLesResponseInfo info) {
        this.info = info;
    }
}
