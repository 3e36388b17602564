/*
 * Plain carrier that bundles a goods list, one goods entry, a quantity and a rank in public
 * mutable fields; the constructor stores its arguments as given, with no checks.
 */
package com.lordera.qichechaoren.maintenance.holder;

import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

import java.util.List;

public class GoodsListHolder {
    public List<MaintenanceGoods> goodsList;
    public MaintenanceGoods goods;
    public int quantity;
    public int rank;

    public GoodsListHolder(List<MaintenanceGoods> goodsList, MaintenanceGoods goods, int quantity, int rank) {
        this.goodsList = goodsList;
        this.goods = goods;
        this.quantity = quantity;
        this.rank = rank;
    }
}
