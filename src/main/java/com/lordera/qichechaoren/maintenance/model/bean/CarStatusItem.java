/*
 * Describes one inspected point with its name, parent category name, values, a status code with
 * text, and a visibility flag. Three int constants name the status codes, but detecStatus is a
 * plain int, so nothing limits it to those values.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

public class CarStatusItem {
    /**
     * ERROR, GOOD and NORMAL are 0, 1 and 2. Because they are ints and not an enum, any other int
     * can still be stored and read back.
     */
    public static final int ERROR = 0;
    public static final int GOOD = 1;
    public static final int NORMAL = 2;

    /**
     * Defaults to 0, which equals ERROR. An item whose status was never set therefore compares
     * equal to ERROR.
     */
    private int detecStatus;
    private String detecStatusDesc = "";
    private String detecDesc = "";
    private String detecName = "";
    private String parentName = "";
    private String detecAttrValue = "";
    private String detecValue = "";
    /**
     * Starts true, like the category flag, so items count as shown unless turned off.
     */
    private boolean show = true;

    public int getDetecStatus() {
        return detecStatus;
    }

    public void setDetecStatus(int detecStatus) {
        this.detecStatus = detecStatus;
    }

    public String getDetecDesc() {
        return detecDesc;
    }

    public void setDetecDesc(String detecDesc) {
        this.detecDesc = detecDesc;
    }

    public String getDetecName() {
        return detecName;
    }

    public void setDetecName(String detecName) {
        this.detecName = detecName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getDetecAttrValue() {
        return detecAttrValue;
    }

    public void setDetecAttrValue(String detecAttrValue) {
        this.detecAttrValue = detecAttrValue;
    }

    public String getDetecValue() {
        return detecValue;
    }

    public void setDetecValue(String detecValue) {
        this.detecValue = detecValue;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getDetecStatusDesc() {
        return detecStatusDesc;
    }

    public void setDetecStatusDesc(String detecStatusDesc) {
        this.detecStatusDesc = detecStatusDesc;
    }
}
