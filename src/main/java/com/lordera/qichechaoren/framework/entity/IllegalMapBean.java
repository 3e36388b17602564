/*
 * Carries map data: a list of recorded places, an update time string and a list of wzpoints items.
 * Each is exposed through plain getters and setters with no defaults, so lists that are never set
 * stay null.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

public class IllegalMapBean {
    private List<IllegalMapHistoryBean> illegalRecords;
    private String updateTime;
    private List<IllegalMapHighBean> wzpoints;

    public List<IllegalMapHistoryBean> getIllegalRecords() {
        return illegalRecords;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<IllegalMapHighBean> getWzpoints() {
        return wzpoints;
    }

    public void setIllegalRecords(List<IllegalMapHistoryBean> illegalRecords) {
        this.illegalRecords = illegalRecords;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWzpoints(List<IllegalMapHighBean> wzpoints) {
        this.wzpoints = wzpoints;
    }
}
