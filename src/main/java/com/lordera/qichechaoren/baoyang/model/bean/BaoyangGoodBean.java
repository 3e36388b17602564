/*
 * Serializable goods line used inside maintenance packages and promotions, with several prices,
 * two image fields and a quantity.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

import java.io.Serializable;
import java.util.List;

public class BaoyangGoodBean implements Serializable {
    /**
     * The quantity starts at 1, so a newly built good already counts as one unit.
     */
    public int buyNum = 1;//商品购买数量
    public double appPrice;
    public double marketPrice;
    public double mallPrice;
    public double salePrice;
    public long goodsId;
    public long serverId;
    public String imageUrl;
    public String image;
    public String goodsName;
    public int categoryId;
    public long brandId;
    public int isSet;
    public List<String> tagList;
    private int dtype;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String name) {
        this.goodsName = name;
    }

    public long getServerId() {
        return serverId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    /**
     * Falls back to `salePrice` only when `appPrice` is exactly 0; for example, appPrice 0 and
     * salePrice 99.0 give 99.0, while appPrice 80.0 gives 80.0.
     */
    public double getAppPrice() {
        return appPrice == 0 ? salePrice : appPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int num) {
        buyNum = num;
    }

    public String getImage() {
        // The `image` field wins whenever it is non-null, even when it is empty; only a null
        // `image` falls back to `imageUrl`.
        return this.image == null ? this.imageUrl : this.image;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getBrandId() {
        return brandId;
    }

    public int getIsSet(){
        return this.isSet;
    }
    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }
}
