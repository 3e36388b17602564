/*
 * Describes one upkeep category offer for a car: display texts, images, recommend/choose/rest
 * flags, a goods list and an upkeep state. Gson maps the JSON key upCategoryId to ditcId and
 * goodsROs to list. As a Parcelable, writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order and types. CREATOR rebuilds instances through that
 * constructor.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Maintenance implements Parcelable {
    private String carAttr = "";
    private long carAttrType;
    /**
     * Filled from the JSON key upCategoryId, not from ditcId. Renaming the field keeps parsing
     * working, but changing the annotation does not.
     */
    @SerializedName("upCategoryId")
    private long ditcId;
    private String categoryName = "";
    private String ruleDesc = "";
    private boolean recommend;
    private boolean choose;
    private String desc = "";
    private String detail = "";
    private String image = "";
    private boolean isShow1LEntrance;
    private String recommonAd = "";
    private String picBackground = "";
    private boolean rest;
    private String oilCapacity = "";
    /**
     * Filled from goodsROs and null until set or parsed.
     */
    @SerializedName("goodsROs")
    private List<MaintenanceGoods> list;
    private long carId;
    /**
     * Has no default, so it stays null until set. The Parcel code gives null its own encoding.
     */
    private UpkeepState code;

    /**
     * A no-arg constructor must be declared because another constructor exists. Gson uses it when
     * present, so the empty-string defaults apply to any key missing from the JSON.
     */
    public Maintenance() {

    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDitcId() {
        return ditcId;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<MaintenanceGoods> getList() {
        return list;
    }

    public void setList(List<MaintenanceGoods> list) {
        this.list = list;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Parcelled by ordinal, so writer and reader depend on these constants keeping the same order.
     */
    public enum UpkeepState {SUCCESS, NO_RELATION_DATA, NEED_TO_DO_NEXT;}

    public UpkeepState getCode() {
        return code;
    }

    public void setCode(UpkeepState code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isShow1LEntrance() {
        return isShow1LEntrance;
    }

    public void setShow1LEntrance(boolean show1LEntrance) {
        isShow1LEntrance = show1LEntrance;
    }

    public String getRecommonAd() {
        return recommonAd;
    }

    public void setRecommonAd(String recommonAd) {
        this.recommonAd = recommonAd;
    }

    public String getPicBackground() {
        return picBackground;
    }

    public void setPicBackground(String picBackground) {
        this.picBackground = picBackground;
    }

    public boolean isRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getOilCapacity() {
        return oilCapacity;
    }

    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
    }

    public long getCarAttrType() {
        return carAttrType;
    }

    public String getCarAttr() {
        return carAttr;
    }

    public void setCarAttr(String carAttr) {
        this.carAttr = carAttr;
    }

    public void setCarAttrType(long carAttrType) {
        this.carAttrType = carAttrType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null code is written as -1 and any other code as its ordinal. For example,
        // NEED_TO_DO_NEXT is written as 2.
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
        dest.writeLong(this.carAttrType);
        dest.writeString(this.carAttr);
        dest.writeLong(this.ditcId);
        dest.writeString(this.categoryName);
        dest.writeString(this.ruleDesc);
        dest.writeString(this.desc);
        dest.writeString(this.detail);
        dest.writeString(this.image);
        // Each boolean is written as one byte, 1 for true and 0 for false, in the order recommend,
        // choose, rest, isShow1LEntrance. The constructor reads them back in that same order.
        dest.writeByte(recommend ? (byte) 1 : (byte) 0);
        dest.writeByte(choose ? (byte) 1 : (byte) 0);
        dest.writeByte(rest ? (byte) 1 : (byte) 0);
        dest.writeByte(isShow1LEntrance ? (byte) 1 : (byte) 0);
        // writeTypedList writes a null list as -1. createTypedArrayList in the constructor turns
        // that back into null.
        dest.writeTypedList(this.list);
        dest.writeString(this.recommonAd);
        dest.writeString(this.picBackground);
        dest.writeString(this.oilCapacity);
        dest.writeLong(this.carId);
    }

    /**
     * Reads fields in exactly the order and types writeToParcel wrote them. Any mismatch in order
     * or type would shift every value read after it.
     */
    protected Maintenance(Parcel in) {
        int tmpCode = in.readInt();
        // -1 restores null. Any other value indexes values(), so 2 gives NEED_TO_DO_NEXT, and a
        // value outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
        this.code = tmpCode == -1 ? null : UpkeepState.values()[tmpCode];
        this.carAttrType = in.readLong();
        this.carAttr = in.readString();
        this.ditcId = in.readLong();
        this.categoryName = in.readString();
        this.ruleDesc = in.readString();
        this.desc = in.readString();
        this.detail = in.readString();
        this.image = in.readString();
        // Any nonzero byte reads back as true.
        this.recommend = in.readByte() != 0;
        this.choose = in.readByte() != 0;
        this.rest = in.readByte() != 0;
        this.isShow1LEntrance = in.readByte() != 0;
        // Rebuilds each element with MaintenanceGoods.CREATOR, so the goods class must parcel
        // itself consistently too.
        this.list = in.createTypedArrayList(MaintenanceGoods.CREATOR);
        this.recommonAd = in.readString();
        this.picBackground = in.readString();
        this.oilCapacity = in.readString();
        this.carId = in.readLong();
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the protected constructor and
     * create typed arrays.
     */
    public static final Parcelable.Creator<Maintenance> CREATOR = new Parcelable.Creator<Maintenance>() {
        @Override
        public Maintenance createFromParcel(Parcel source) {
            return new Maintenance(source);
        }

        @Override
        public Maintenance[] newArray(int size) {
            return new Maintenance[size];
        }
    };
}
