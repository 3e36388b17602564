/*
 * Plain holder for a maintenance text and two links, one for a target page and one for a price
 * list, with getters only.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

public class BaoyangMaintainInfo {
    public String maintainInfo; //保养信息
    public String targetUrl; //跳转的url
    public String maintainPriceUrl;//可以跳转到报价单的url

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
