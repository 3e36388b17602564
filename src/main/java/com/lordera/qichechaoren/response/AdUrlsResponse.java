/*
 * Wraps an AdUrlsResponseInfo payload in a BaseResponse subclass; info stays null until setInfo is
 * called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.AdUrlsResponseInfo;

public class AdUrlsResponse extends BaseResponse {
    private AdUrlsResponseInfo info;

    public AdUrlsResponseInfo getInfo() {
        return info;
    }

    public void setInfo(AdUrlsResponseInfo info) {
        this.info = info;
    }
}
