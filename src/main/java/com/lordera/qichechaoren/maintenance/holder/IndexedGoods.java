/*
 * Pairs a goods entry with an int index in two public fields set by the constructor.
 */
package com.lordera.qichechaoren.maintenance.holder;

import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

public class IndexedGoods {
    public int index;
    public MaintenanceGoods goods;

    public IndexedGoods(int index, MaintenanceGoods goods) {
        this.index = index;
        this.goods = goods;
    }
}
