/*
 * Plain holder for a vehicle-inspection summary text and two URLs, one for the inspection report
 * and one for the maintenance price list, each returned unchanged by its getter.
 */
package com.lordera.qichechaoren.baoyang.data.model;

public class BaoyangMaintainInfo {
    /**
     * 车检信息，总共有几项，那么出了几项不合格
     */
    public String maintainInfo;
    /**
     *查看车检报告的url地址
     */
    public String targetUrl;
    /**
     *保养价格表的URL
     */
    public String maintainPriceUrl;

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
