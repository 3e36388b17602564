/*
 * Holds one ad position from a response: its id, name, display width and height, audit fields, and
 * the ads placed there.
 */
package com.lordera.qichechaoren.store.data.model.response;

import java.util.List;

/**
 *
 * @描述:首页轮播广告,金刚区
 */

public class AdvertiseBean {
    public List<AdvertiseList> adList;
    public long adPositionId;
    public String createPerson;
    public String createTime;
    public int height;
    public String name;
    public String updatePerson;
    public String updateTime;
    public int width;
}
