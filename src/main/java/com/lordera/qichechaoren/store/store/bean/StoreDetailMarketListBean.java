/*
 * Holds one sellable item in a store's package list: two prices, stock, id and name, an image
 * record, promotion tags and whether booking is required. Its only logic is showMarket, which
 * reports whether the sale price is below the market price.
 */
package com.lordera.qichechaoren.store.store.bean;

import java.util.List;

public class StoreDetailMarketListBean{
    private long marketPrice;//原价
    private long salePrice;//售价
    /**
     * itemStorage is stored as given; nothing here blocks a sale when it reaches 0 or goes
     * negative.
     */
    private int itemStorage;//库存
    /**
     * Id and name start as empty strings, while the image, tag list and the other fields start
     * null, 0 or false.
     */
    private String itemId="";
    private String itemName="";
    private StoreDetailMarketListImageBean itemImageRo;

    private List<PromotionTag> promotionTagRoList;//营销标签
    private boolean needAppointment;//是否需要预约
    /**
     * A non-static inner class, so each PromotionTag instance belongs to an enclosing
     * StoreDetailMarketListBean; it only holds a tag's name and numeric type.
     */
    public class PromotionTag{
        private String tagName;
        private int tagType;

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }
    }
    public String getItemId() {
        return itemId;
    }


    public StoreDetailMarketListImageBean getItemImageRo() {
        return itemImageRo;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemStorage() {
        return itemStorage;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public List<PromotionTag> getPromotionTagRoList() {
        return promotionTagRoList;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public boolean isNeedAppointment() {
        return needAppointment;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImageRo(StoreDetailMarketListImageBean itemImageRo) {
        this.itemImageRo = itemImageRo;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemStorage(int itemStorage) {
        this.itemStorage = itemStorage;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNeedAppointment(boolean needAppointment) {
        this.needAppointment = needAppointment;
    }

    public void setPromotionTagRoList(List<PromotionTag> promotionTagRoList) {
        this.promotionTagRoList = promotionTagRoList;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * True only when salePrice is strictly below marketPrice. For example, marketPrice 100 and
     * salePrice 80 give true, while equal prices of 100 give false, as does a salePrice above
     * marketPrice.
     */
    public boolean showMarket() {
        return salePrice < marketPrice ? true : false;
    }
}
