/*
 * Plain public-field record for one entry in the province, city and district selection data. It
 * has no methods or logic.
 */
package com.lordera.qichechaoren.bean;

/**
 * 省市区 联动
 *
 */
public class AreaBean_V2 {
    public int areaId;

    public int parentId;

    public String areaName;

    public String abbreviation;

    public String areaCode;

    public String carnoPre;
    
    public String initial;//首字母
    
    public String spelling;//全拼
    
    public String postCode;//邮政编码
    
}
