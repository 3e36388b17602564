/*
 * Exposes an int ditcId and a selection flag for one entry.
 */
package com.lordera.qichechaoren.baoyang.data.model;

/**
 * @属性描述:保养地理位置数据接口
 */
public interface IBaoyangPBean {
    /**
     * 获取品牌id
     */
    int getDitcId();

    boolean getIsSelected();

}
