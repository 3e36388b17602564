package com.lordera.qichechaoren.baoyang.model.event;

import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;

import java.util.List;

/** Goods changed on the older change-goods page: the one goods (or the list replacing a category's goods) for a group's row. */
public class GoodsChangeEvent {
    public final List<BaoyangGoodBean> goodsList;
    public final BaoyangGoodBean goods;
    public final BaoyangGoodBean goodBean;
    public final int groupIndex;
    public final int groupPosition;
    public final int childIndex;
    public final int childPosition;
    public final int categoryId;

    public GoodsChangeEvent(List<BaoyangGoodBean> goodsList, BaoyangGoodBean goods, int groupPosition, int childPosition, int categoryId) {
        this.goodsList = goodsList;
        this.goods = goods;
        this.goodBean = goods;
        this.groupIndex = groupPosition;
        this.groupPosition = groupPosition;
        this.childIndex = childPosition;
        this.childPosition = childPosition;
        this.categoryId = categoryId;
    }
}
