/*
 * One checked item in a car status report. It has name, parent name, value and description
 * strings, an int status and a show flag, plus three named int status codes.
 */
package com.lordera.qichechaoren.maintenance.entity;

public class CarStatusItem {

    /**
     * The codes are plain ints 0, 1 and 2. detecStatus is an unchecked int, so nothing here keeps
     * it to these three values.
     */
    public static final int ERROR = 0;
    public static final int GOOD = 1;
    public static final int NORMAL = 2;
    private String detecStatusDesc = "";
    private String detecDesc = "";
    private String detecName = "";
    private String parentName = "";
    private String detecAttrValue= "";;
    private String detecValue= "";;
    /**
     * Defaults to 0, which equals ERROR. An item whose status is never set therefore compares
     * equal to ERROR.
     */
    private int detecStatus;
    /**
     * Starts true, so an item is shown unless setShow(false) is called.
     */
    private boolean show = true;

    public String getDetecAttrValue() {
        return detecAttrValue;
    }

    public String getDetecDesc() {
        return detecDesc;
    }

    public String getDetecName() {
        return detecName;
    }

    public int getDetecStatus() {
        return detecStatus;
    }

    public String getDetecStatusDesc() {
        return detecStatusDesc;
    }

    public String getDetecValue() {
        return detecValue;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean isShow() {
        return show;
    }

    public void setDetecAttrValue(String detecAttrValue) {
        this.detecAttrValue = detecAttrValue;
    }

    public void setDetecDesc(String detecDesc) {
        this.detecDesc = detecDesc;
    }

    public void setDetecName(String detecName) {
        this.detecName = detecName;
    }

    public void setDetecStatus(int detecStatus) {
        this.detecStatus = detecStatus;
    }

    public void setDetecStatusDesc(String detecStatusDesc) {
        this.detecStatusDesc = detecStatusDesc;
    }

    public void setDetecValue(String detecValue) {
        this.detecValue = detecValue;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
