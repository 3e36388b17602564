/*
 * Holds a count, a server id and a goods list; getGoodsList returns goodsRos itself, or null if it
 * was never set.
 */
package com.lordera.qichechaoren.baoyang.data.model;

import java.util.List;

public class BaoyangOtherGoodsInfo {
    /**
     * 总数量，如果3个，那么就实际有三个在出厂保养之后
     */
    public int total;
    public int serverId;
    public List<BaoyangGoodBean> goodsRos;

    public int getServerId() {
        return serverId;
    }

    public List<BaoyangGoodBean> getGoodsList() {
        return goodsRos;
    }

}
