package com.lordera.qichechaoren.framework.entity;

/**
 * A server address row of the server switch screen: the address and whether it is the chosen one.
 */
public class DataBaseBean {
    private String name;
    private boolean select;

    public DataBaseBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
