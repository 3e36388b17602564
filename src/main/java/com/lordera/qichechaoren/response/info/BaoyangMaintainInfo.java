/*
 * Plain holder of two strings, maintainInfo and targetUrl, each written by its setter and read
 * back unchanged by its getter; both are null until set.
 */
package com.lordera.qichechaoren.response.info;

public class BaoyangMaintainInfo {
    private String maintainInfo;
    private String targetUrl;

    public void setMaintainInfo(String maintainInfo) {
        this.maintainInfo = maintainInfo;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getMaintainInfo() {
        return maintainInfo;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
