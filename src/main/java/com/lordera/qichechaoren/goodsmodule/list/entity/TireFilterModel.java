package com.lordera.qichechaoren.goodsmodule.list.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One tire filter group of the list's drawer (id 450 brand, 457 run-flat...), with its options.
 */
public class TireFilterModel implements Serializable {
    private long id;
    private String name;
    private String tabUrl;
    private boolean canMulitSelected;
    private List<TireFilerItem> data;
    private long total;

    /** The number of tyres the filters match (total), read by the older tyre list. */
    public long getTotal() {
        return total;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public boolean isCanMulitSelected() {
        return canMulitSelected;
    }

    public void setCanMulitSelected(boolean canMulitSelected) {
        this.canMulitSelected = canMulitSelected;
    }

    public List<TireFilerItem> getData() {
        return data;
    }

    public void setData(List<TireFilerItem> data) {
        this.data = data;
    }
}
