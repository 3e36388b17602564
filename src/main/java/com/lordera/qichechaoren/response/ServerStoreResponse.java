/*
 * Extends BaseResponse with a list of ServerStoreBean entries in info; the list is stored as
 * passed rather than copied, and is null until set.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

import java.util.List;

/**
 * 线下服务网点
 */

public class ServerStoreResponse extends BaseResponse {

    private List<ServerStoreBean> info;

    public List<ServerStoreBean> getInfo() {
        return info;
    }

    public void setInfo(List<ServerStoreBean> info) {
        this.info = info;
    }
}
