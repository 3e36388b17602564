/*
 * A shop id, a total and its goods, where the list field `goodsRos` is exposed as `getGoodsList`.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

import java.util.List;

public class BaoyangOtherGoodsInfo {
    public int serverId;
    public int total;
    public List<BaoyangGoodBean> goodsRos;

    public int getServerId() {
        return serverId;
    }

    public List<BaoyangGoodBean> getGoodsList() {
        return goodsRos;
    }
}
