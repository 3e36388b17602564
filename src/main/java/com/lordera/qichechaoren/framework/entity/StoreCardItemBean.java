package com.lordera.qichechaoren.framework.entity;

import java.util.List;

/**
 * One card a store sells: its goods and services with their times, prices in cents, how many cars
 * may use it (limitCar 1: limitNum cars) and how many days it stays valid.
 */
public class StoreCardItemBean {
    private long id;
    private String name;
    private List<StoreCardGoodsItemBean> timesCardItemROs;
    private List<StoreCardItemServiceBean> serviceList;
    private int limitCar;
    private int limitNum;
    private long origPrice;
    private long salePrice;
    private int validDay;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StoreCardGoodsItemBean> getTimesCardItemROs() {
        return timesCardItemROs;
    }

    public List<StoreCardItemServiceBean> getServiceList() {
        return serviceList;
    }

    public int getLimitCar() {
        return limitCar;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public long getOrigPrice() {
        return origPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public int getValidDay() {
        return validDay;
    }
}
