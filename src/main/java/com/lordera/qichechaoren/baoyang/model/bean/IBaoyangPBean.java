package com.lordera.qichechaoren.baoyang.model.bean;

/**
 * Shared view of an item or a part: its ID and whether it is selected.
 */
public interface IBaoyangPBean {
    //保养项目是否被选中 或者 保养配件是否被选中
    boolean getIsSelected();
    //保养项目ID 或者 保养配件ID
    int getDitcId();
}
