/*
 * Holds one ad position in public fields: its id, name, width and height, creator and updater
 * audit fields, and the AdvertiseList entries placed in it.
 */
package com.lordera.qichechaoren.framework.entity;

import java.util.List;

/**
 * 轮播，行为实体类
 */
public class AdvertiseBean {

    public long adPositionId;
    public String name;           //广告位名称
    public List<AdvertiseList> adList;    //广告参数
    public int width;           //广告位宽度
    public int height;          //广告位高度
    public String createPerson;
    public String createTime;
    public String updatePerson;
    public String updateTime;



}
