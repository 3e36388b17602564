/*
 * Holds one map query response: the list of history records, an update time kept as a plain
 * string, and a list of wzpoints entries, each exposed through simple getters and setters.
 */
package com.lordera.qichechaoren.illegal.bean;

import java.util.List;

public class IllegalMapBean {
    private List<IllegalMapHistoryBean> illegalRecords;
    private String updateTime;
    /**
     * Both lists stay null until set, so readers must check before iterating.
     */
    private List<IllegalMapHighBean> wzpoints;

    public List<IllegalMapHistoryBean> getIllegalRecords() {
        return illegalRecords;
    }

    public void setIllegalRecords(List<IllegalMapHistoryBean> illegalRecords) {
        this.illegalRecords = illegalRecords;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<IllegalMapHighBean> getWzpoints() {
        return wzpoints;
    }

    public void setWzpoints(List<IllegalMapHighBean> wzpoints) {
        this.wzpoints = wzpoints;
    }
}
