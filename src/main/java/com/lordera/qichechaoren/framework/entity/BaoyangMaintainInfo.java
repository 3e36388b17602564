/*
 * Holds maintenance info text and two URLs in public fields, also readable through getters; there
 * are no setters, so values are assigned directly.
 */
package com.lordera.qichechaoren.framework.entity;

public class BaoyangMaintainInfo {

    public String maintainInfo;
    public String maintainPriceUrl;
    public String targetUrl;

    public String getMaintainInfo() {
        return maintainInfo;
    }

    public String getMaintainPriceUrl() {
        return maintainPriceUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
