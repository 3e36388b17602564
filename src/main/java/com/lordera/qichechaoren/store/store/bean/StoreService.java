/*
 * Describes one row of a service list, which can be a plain item, a section title or an item with
 * a button, told apart by type holding ITEM, SECTION or ITEM_HAS_BUTTON. A row carries the item
 * name and id, the section name, line visibility, a row height, a bought flag and a list of
 * second-level ServerStoreBean entries. Nothing here checks that the filled fields match the type.
 */
package com.lordera.qichechaoren.store.store.bean;

import com.lordera.qichechaoren.framework.entity.ServerStoreBean;

import java.util.List;

public class StoreService {


    public StoreService() {
    }



    /**
     * Items内显示的文字
     */
    private String twofenleiName;
    private int twofenleiId;
    /**
     * SectionName内显示的文字
     */
    private String fathername;
    /**
     * 判断是一般item section 还是购物车item
     */
    private int type;
    private boolean hideLine;

    /**
     * Stored as given; no unit is applied or converted here.
     */
    private int itemHeight;

    /**
     * Read through isBuy and written through setBuy, since the field name already begins with
     * "is".
     */
    private boolean isBuy;

    /** The serviceId of the category the service is listed under (0 for a header or filler row). */
    private int fatherId;

    public int getFatherId() {
        return fatherId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * 一般item
     */
    public static final int ITEM = 0;
    /**
     * 分组title
     */
    public static final int SECTION = 1;
    /**
     * 购物车的item
     */
    public static final int ITEM_HAS_BUTTON = 2;

    /**
     * 二级分类的service
     */
    private List<ServerStoreBean> twofenleis;

    public String getFathername() {
        return fathername;
    }


    public int getItemHeight() {
        return itemHeight;
    }

    public int getTwofenleiId() {
        return twofenleiId;
    }

    public String getTwofenleiName() {
        return twofenleiName;
    }

    public List<ServerStoreBean> getTwofenleis() {
        return twofenleis;
    }

    public int getType() {
        return type;
    }


    public boolean isHideLine() {
        return hideLine;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }


    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }


    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setTwofenleiId(int twofenleiId) {
        this.twofenleiId = twofenleiId;
    }

    public void setTwofenleiName(String twofenleiName) {
        this.twofenleiName = twofenleiName;
    }

    public void setTwofenleis(List<ServerStoreBean> twofenleis) {
        this.twofenleis = twofenleis;
    }

    /**
     * Accepts any int; values other than ITEM (0), SECTION (1) and ITEM_HAS_BUTTON (2) are stored
     * without complaint.
     */
    public void setType(int type) {
        this.type = type;
    }
}
