/*
 * Describes one ad in a position: id, title, content, url and path, numeric source and type codes,
 * an attached HomeElement, and audit fields.
 */
package com.lordera.qichechaoren.store.data.model.response;

import com.lordera.qichechaoren.homeNew.model.bean.HomeElement;

/**
 *
 * @描述:广告详情
 */

public class AdvertiseList {
    public long adId;
    public String content;
    public String createPerson;
    public String createTime;
    public HomeElement elementRO;
    public String path;
    public int source;
    public String title;
    public int type;
    public String updatePerson;
    public String updateTime;
    public String url;
}
