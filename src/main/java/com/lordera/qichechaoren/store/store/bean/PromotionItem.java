package com.lordera.qichechaoren.store.store.bean;

/** One row of a store's promotion block: the offer's name and its badge picture (0: none). */
public class PromotionItem {
    private String promotionName;
    private int resId;

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
