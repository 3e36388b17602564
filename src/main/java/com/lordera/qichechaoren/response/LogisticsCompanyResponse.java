/*
 * Wraps a list of LogisticsCompanyBean entries as the info payload of a BaseResponse subclass; the
 * list may be null or empty.
 */
package com.lordera.qichechaoren.response;

import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;

import java.util.List;

public class LogisticsCompanyResponse extends BaseResponse {
    private List<LogisticsCompanyBean> info;

    public List<LogisticsCompanyBean> getInfo() {
        return info;
    }

    public void setInfo(List<LogisticsCompanyBean> info) {
        this.info = info;
    }
}
