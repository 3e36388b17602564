/*
 * Response body whose info payload is a list of GoodStandardBean entries, carried alongside
 * whatever fields BaseResponse already declares.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.bean.GoodStandardBean;

import java.util.List;

public class GoodAttrResponse extends BaseResponse {
    private List<GoodStandardBean> info;

    public List<GoodStandardBean> getInfo() {
        return info;
    }

    public void setInfo(List<GoodStandardBean> info) {
        this.info = info;
    }
}
