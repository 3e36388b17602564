/*
 * One named category of an inspection report, holding a list of CarStatusItem children and a
 * visibility flag.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import java.util.List;

public class CarStatusCatgory {
    private String detecName;
    /**
     * Starts true, so a category counts as shown unless setShow(false) is called.
     */
    private boolean show = true;
    /**
     * Null until set, like the category list on CarStatus.
     */
    private List<CarStatusItem> childrenDetecReportDetailROs;

    public String getDetecName() {
        return detecName;
    }

    public void setDetecName(String detecName) {
        this.detecName = detecName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<CarStatusItem> getChildrenDetecReportDetailROs() {
        return childrenDetecReportDetailROs;
    }

    public void setChildrenDetecReportDetailROs(List<CarStatusItem> childrenDetecReportDetailROs) {
        this.childrenDetecReportDetailROs = childrenDetecReportDetailROs;
    }
}
