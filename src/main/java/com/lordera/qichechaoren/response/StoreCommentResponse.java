/*
 * Extends BaseResponse with one StoreCommentResponseInfo object in info, which stays null until
 * setInfo is called.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.StoreCommentResponseInfo;

/**
 * 网点评论
 */

public class StoreCommentResponse extends BaseResponse {

    private StoreCommentResponseInfo info;

    public StoreCommentResponseInfo getInfo() {
        return info;
    }

    public void setInfo(StoreCommentResponseInfo info) {
        this.info = info;
    }
}
