package com.lordera.qichechaoren.framework.base.db;

import java.io.Serializable;

/**
 * A province, city or district of the local address table (parentId 0 for provinces).
 */
public class Address implements Serializable {
    private long areaId;
    private String areaName;
    private long parentId;
    private int level;
    private transient boolean checked;

    public Address() {
    }

    public Address(Address source) {
        this.areaId = source.areaId;
        this.areaName = source.areaName;
        this.parentId = source.parentId;
        this.level = source.level;
        this.checked = source.checked;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
