/*
 * Extends BaseResponse with one ShareBean in info, which stays null until setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.ShareBean;

/**
 * 活动信息响应
 */

public class ShareResponse extends BaseResponse {

    private ShareBean info;

    public ShareBean getInfo() {
        return info;
    }

    public void setInfo(ShareBean info) {
        this.info = info;
    }
}
