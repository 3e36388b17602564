package com.lordera.qichechaoren.goodsmodule.list.entity;

import java.io.Serializable;

/**
 * One option of a tire filter group (a brand, the run-flat flag...). isBRC 1 marks it preselected.
 */
public class TireFilerItem implements Serializable {
    private long id;
    private String name;
    private String icon;
    private boolean canSelected = true;
    private int isBRC;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public int getIsBRC() {
        return isBRC;
    }

    public void setIsBRC(int isBRC) {
        this.isBRC = isBRC;
    }
}
