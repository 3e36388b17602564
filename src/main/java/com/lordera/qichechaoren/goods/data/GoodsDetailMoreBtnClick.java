package com.lordera.qichechaoren.goods.data;

/** The all-detail page's bottom buttons for the goods page: 0 加入购物车, 1 立即购买. */
public class GoodsDetailMoreBtnClick {
    private final int type;

    public GoodsDetailMoreBtnClick(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
