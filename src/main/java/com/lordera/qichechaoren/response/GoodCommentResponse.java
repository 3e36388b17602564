/*
 * Response body whose info payload is a single GoodCommentResponseInfo object; the getter and
 * setter only read and write that field.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.response.info.GoodCommentResponseInfo;

public class GoodCommentResponse extends BaseResponse {
    private GoodCommentResponseInfo info;

    public GoodCommentResponseInfo getInfo() {
        return info;
    }

    public void setInfo(GoodCommentResponseInfo info) {
        this.info = info;
    }
}
