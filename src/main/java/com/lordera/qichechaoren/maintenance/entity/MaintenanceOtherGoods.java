/*
 * Holds a package id, a total and the MaintenanceGoods in that package. The public fields can be
 * read directly or through the two getters.
 */
package com.lordera.qichechaoren.maintenance.entity;

import java.util.List;

public class MaintenanceOtherGoods {
    public int serverId; //套餐ID
    public int total; //总数

    public List<MaintenanceGoods> goodsROs; //套餐里的商品

    public List<MaintenanceGoods> getGoodsList() {
        return goodsROs;
    }

    public int getServerId() {
        return serverId;
    }
}
