package com.lordera.qichechaoren.refuel.entity;

import java.util.List;

/**
 * The info of the fuel-card list reply: the user's cards.
 */
public class RefuleInfoData {
    private List<FuelInfo> data;

    public List<FuelInfo> getData() {
        return data;
    }

    public void setData(List<FuelInfo> data) {
        this.data = data;
    }
}
