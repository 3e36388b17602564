/*
 * Holds one ad entry in public fields: title, content, image path and url, an int jump type whose
 * details sit in elementRO as a HomeElement, an int source code and audit fields.
 */
package com.lordera.qichechaoren.framework.entity;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;

public class AdvertiseList {


    public long adId;             //实际广告id
    public String title;          //广告标题
    public String content;        //广告内容
    public int type;              //跳转类型
    public String url;
    public String path;           //图片路径
    public int source;            //来源
    public String createPerson;
    public String createTime;
    public String updatePerson;
    public String updateTime;
    public HomeElement elementRO;         //跳转类型包含的内容

}
