/*
 * Describes one row of a service list: a second-level category name and id, its child
 * ServiceItemBean entries, and display flags such as whether to hide the divider, plus the item
 * height. writeToParcel and the Parcel constructor move all fields, including the child list, in
 * one shared order, and the children are flattened by ServiceItemBean's own parcel code.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceBean implements Parcelable {

    private String twofenleiName;
    private String twofenleiId;
    private boolean buy;
    private String fatherName;
    private boolean hasFreeDetection;
    private int type;
    private boolean hideLine;//用于隐藏分割线
    private int itemHeight;//list中item高度


    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public boolean isHideLine() {
        return hideLine;
    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    /**
     * The three row-kind constants are private, reachable only through the static getters below,
     * and are not parceled; only the instance field type is.
     */
    private static final int ITEM = 0;
    private static final int SECTION = 1;
    private static final int ITEM_HAS_BUTTON = 2;

    public static int getITEM() {
        return ITEM;
    }

    public static int getSECTION() {
        return SECTION;
    }

    public static int getItemHasButton() {
        return ITEM_HAS_BUTTON;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHasFreeDetection() {
        return hasFreeDetection;
    }

    public void setHasFreeDetection(boolean hasFreeDetection) {
        this.hasFreeDetection = hasFreeDetection;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    /**
     * Declared among the accessors rather than with the other fields, but parceled fourth, right
     * after buy.
     */
    private List<ServiceItemBean> twofenleis;
    public void setTwofenleiName(String twofenleiName) {
        this.twofenleiName = twofenleiName;
    }

    public String getTwofenleiId() {
        return twofenleiId;
    }

    public void setTwofenleiId(String twofenleiId) {
        this.twofenleiId = twofenleiId;
    }

    public String getTwofenleiName() {
        return twofenleiName;
    }

    public List<ServiceItemBean> getTwofenleis() {
        return twofenleis;
    }

    public void setTwofenleis(List<ServiceItemBean> twofenleis) {
        this.twofenleis = twofenleis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.twofenleiName);
        dest.writeString(this.twofenleiId);
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.twofenleis);
        dest.writeString(this.fatherName);
        dest.writeByte(this.hasFreeDetection ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.hideLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemHeight);
    }

    public ServiceBean() {
    }

    protected ServiceBean(Parcel in) {
        this.twofenleiName = in.readString();
        this.twofenleiId = in.readString();
        this.buy = in.readByte() != 0;
        // Rebuilds the children through ServiceItemBean.CREATOR; this read must sit between the
        // buy byte and fatherName to match the write order.
        this.twofenleis = in.createTypedArrayList(ServiceItemBean.CREATOR);
        this.fatherName = in.readString();
        this.hasFreeDetection = in.readByte() != 0;
        this.type = in.readInt();
        this.hideLine = in.readByte() != 0;
        this.itemHeight = in.readInt();
    }

    public static final Parcelable.Creator<ServiceBean> CREATOR = new Parcelable.Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };
}
