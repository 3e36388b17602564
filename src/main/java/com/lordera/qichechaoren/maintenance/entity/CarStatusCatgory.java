/*
 * One named group in a car status report. It carries its CarStatusItem children and a show flag.
 */
package com.lordera.qichechaoren.maintenance.entity;

import java.util.List;

public class CarStatusCatgory {

    /**
     * Starts true, so a group is shown unless setShow(false) is called.
     */
    private boolean show = true;
    private String detecName;
    /**
     * Null until set; no empty list is created here.
     */
    private List<CarStatusItem> childrenDetecReportDetailROs;

    public List<CarStatusItem> getChildrenDetecReportDetailROs() {
        return childrenDetecReportDetailROs;
    }

    public String getDetecName() {
        return detecName;
    }

    public boolean isShow() {
        return show;
    }

    public void setChildrenDetecReportDetailROs(List<CarStatusItem> childrenDetecReportDetailROs) {
        this.childrenDetecReportDetailROs = childrenDetecReportDetailROs;
    }

    public void setDetecName(String detecName) {
        this.detecName = detecName;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
