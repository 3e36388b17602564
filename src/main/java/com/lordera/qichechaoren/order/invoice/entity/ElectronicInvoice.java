/*
 * Holds an electronic invoice's creation time, PDF location and an integer validity flag;
 * isValid() turns that flag into a boolean.
 */
package com.lordera.qichechaoren.order.invoice.entity;

public class ElectronicInvoice {

    public static final int INVALID = 0;
    public static final int VALID = 1;

    private String createTime = "";
    private String pdfLocation = "";
    private int isValid;

    public String getCreateTime() {
        return createTime;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getPdfLocation() {
        return pdfLocation;
    }

    /**
     * Only VALID (1) counts as valid; INVALID, the default 0, and any other integer all give
     * false.
     */
    public boolean isValid() {
        return (getIsValid() == VALID);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setPdfLocation(String pdfLocation) {
        this.pdfLocation = pdfLocation;
    }
}
