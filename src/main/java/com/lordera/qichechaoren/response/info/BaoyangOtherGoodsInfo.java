/*
 * Groups a count, a server id and a list of BaoyangGoodBean items, each set and read through its
 * own accessor pair.
 */
package com.lordera.qichechaoren.response.info;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import java.util.List;

public class BaoyangOtherGoodsInfo {

    /**
     * Stored apart from goodsList and never checked against its size; like serverId, it defaults
     * to 0 when unset.
     */
    private int count;
    private int serverId;
    private List<BaoyangGoodBean> goodsList;

    public void setCount(int count) {
        this.count = count;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setGoodsList(List<BaoyangGoodBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getCount() {
        return count;
    }

    public int getServerId() {
        return serverId;
    }

    public List<BaoyangGoodBean> getGoodsList() {
        return goodsList;
    }
}
