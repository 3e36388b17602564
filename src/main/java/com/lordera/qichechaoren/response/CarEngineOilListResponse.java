/*
 * Wraps a list of GoodInfoBean items as the info payload of a BaseResponse subclass; the list may
 * be null.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.GoodInfoBean;

import java.util.List;

public class CarEngineOilListResponse extends BaseResponse {
    private List<GoodInfoBean> info ;

    public List<GoodInfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<GoodInfoBean> info) {
        this.info = info;
    }
}
