/*
 * Holds a maintenance info string and two target URLs in public fields, read through getters. The
 * class has no setters and no logic.
 */
package com.lordera.qichechaoren.bean;

public class BaoyangMaintainInfo {
    public String maintainInfo;

    public String targetUrl;

    public String maintainPriceUrl;//跳转套餐价格页面

    public String getMaintainInfo() {
        return maintainInfo;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getMaintainPriceUrl() {
        return maintainPriceUrl;
    }
}
