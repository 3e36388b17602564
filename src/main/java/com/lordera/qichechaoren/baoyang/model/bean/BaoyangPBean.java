/*
 * Maintenance item that implements IBaoyangPBean, keeping its selection flag as an int.
 */
package com.lordera.qichechaoren.baoyang.model.bean;

public class BaoyangPBean implements IBaoyangPBean {
    public int ditcId; //保养项目ID
    public String ditcName; //保养项目名称
    public String image = "";
    public int parentId; //父ID
    public int isSelected;  //是否被选中，默认为0
    public String desc;

    @Override
    public boolean getIsSelected() {
        // Any nonzero value counts as selected; for example, 1 or 2 give true and only 0 gives
        // false.
        return isSelected == 0 ? false : true;
    }

    @Override
    public int getDitcId() {
        return ditcId;
    }
}
