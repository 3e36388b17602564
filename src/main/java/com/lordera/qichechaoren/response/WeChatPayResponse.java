/*
 * Extends BaseResponse with one WeChatPayBean in info, which stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.WeChatPayBean;

public class WeChatPayResponse extends BaseResponse {

    private WeChatPayBean info;

    public WeChatPayBean getInfo() {
        return info;
    }

    public void setInfo(WeChatPayBean info) {
        this.info = info;
    }
}
