package com.lordera.qichechaoren.framework.base.jump.entity;

import com.lordera.qichechaoren.framework.entity.Goods;

/**
 * A service SKU of a store service pre-order ("order/submit/service"): turned into a server goods
 * line of the order.
 */
public class PenQiServiceSku {
    private long skuId;
    private String skuName;
    private long salePrice;
    private int num;
    private String serverCode;
    private long serverId;

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /** A server goods line: one of this SKU (or num) at its sale price, team type 1. */
    public Goods toGoods() {
        Goods goods = new Goods();
        goods.setId(skuId);
        goods.setName(skuName);
        goods.setAppPrice(salePrice);
        goods.setBuyNum(num > 0 ? num : 1);
        goods.setServerId(serverId);
        if (serverCode != null && serverCode.length() > 0) {
            goods.setCategoryCode(serverCode);
        }
        goods.setServer(true);
        goods.setGoodsTeamType(1);
        return goods;
    }
}
