/*
 * Holds one maintenance entry as a mutable bean: a display name, two integer IDs and a selection
 * flag, each with a plain getter and setter and no validation.
 */
package com.lordera.qichechaoren.baoyang.data.model;

public class BaoyangNameBean {

    /**
     * Starts false; it is read through isSelect rather than a get-style getter.
     */
    private boolean select;
    private String categoryName;//保养要点名称
    private int ditcId;//保养要点的ID
    private int serverId;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getDitcId() {
        return ditcId;
    }

    public void setDitcId(int ditcId) {
        this.ditcId = ditcId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

}
