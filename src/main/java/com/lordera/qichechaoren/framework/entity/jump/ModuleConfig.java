/*
 * Settings parsed from a HomeModule's moduleConfig JSON string: border and spacing flags as
 * integers, a title picture and an update time. isBorder treats only 1 as true. setBorder and
 * setIsBorder both write the same field.
 */
package com.lordera.qichechaoren.framework.entity.jump;

public class ModuleConfig {

    private int isBorder;

    private int isSpacing;

    private String titlePic;

    private long updateTime;


    public int getIsBorder() {
        return isBorder;
    }

    public int getIsSpacing() {
        return isSpacing;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isBorder(){
        return isBorder == 1;
    }

    public void setBorder(int border) {
        isBorder = border;
    }

    public void setIsBorder(int border) {
        isBorder = border;
    }

    public void setIsSpacing(int spacing) {
        isSpacing = spacing;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
