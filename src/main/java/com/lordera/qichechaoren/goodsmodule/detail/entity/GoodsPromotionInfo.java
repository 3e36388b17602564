/*
 * Pairs a goods id with its Spell group-buying data. The class only has plain getters and setters
 * with no checks, so the Spell stays null until it is set.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

public class GoodsPromotionInfo {
    private long goodsId;
    private Spell groupBuyingTeamInfoRO;

    public long getGoodsId() {
        return goodsId;
    }

    public Spell getGroupBuyingTeamInfoRO() {
        return groupBuyingTeamInfoRO;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupBuyingTeamInfoRO(Spell groupBuyingTeamInfoRO) {
        this.groupBuyingTeamInfoRO = groupBuyingTeamInfoRO;
    }
}
