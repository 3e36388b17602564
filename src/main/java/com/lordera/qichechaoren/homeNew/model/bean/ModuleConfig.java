/*
 * Holds the settings parsed from a module's moduleConfig JSON, which HomeModule reads through its
 * getters. isSpacing and isBorder are int flags, and HomeModule treats only 1 as on.
 */
package com.lordera.qichechaoren.homeNew.model.bean;

public class ModuleConfig {

    private int isSpacing;
    private long updateTime;
    private int isBorder;
    private String titlePic;


    public int getIsSpacing() {
        return isSpacing;
    }

    public void setIsSpacing(int isSpacing) {
        this.isSpacing = isSpacing;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * setBorder and setIsBorder both write this same int, and a stored 2 reads as false here.
     */
    public boolean isBorder() {
        return isBorder == 1 ? true : false;
    }

    public void setBorder(int border) {
        isBorder = border;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public int getIsBorder() {
        return isBorder;
    }

    public void setIsBorder(int isBorder) {
        this.isBorder = isBorder;
    }
}
