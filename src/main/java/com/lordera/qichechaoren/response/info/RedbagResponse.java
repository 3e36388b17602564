/*
 * Extends BaseResponse with an inner InfoEntity that carries only a url string. InfoEntity is a
 * non-static inner class, so outside code creates it through an outer instance: response.new
 * InfoEntity().
 */
package com.lordera.qichechaoren.response.info;

import com.lordera.qichechaoren.response.BaseResponse;

/**
 * 首页领红包 响应
 */

public class RedbagResponse extends BaseResponse {
    private InfoEntity info;

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public class InfoEntity {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
