package com.lordera.qichechaoren.maintenance.model.event;

import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

import java.util.List;

/** Posted by the older change-goods page: the item's goods with the chosen one, which goods, for which row of the plan. */
public class MaintenanceChangeEvent {
    public final List<MaintenanceGoods> goodsList;
    public final MaintenanceGoods goods;
    public final int position;
    public final boolean refresh;

    public MaintenanceChangeEvent(List<MaintenanceGoods> goodsList, MaintenanceGoods goods, int position, boolean refresh) {
        this.goodsList = goodsList;
        this.goods = goods;
        this.position = position;
        this.refresh = refresh;
    }
}
