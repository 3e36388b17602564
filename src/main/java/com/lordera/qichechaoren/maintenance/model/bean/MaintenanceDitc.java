/*
 * Describes one upkeep category entry: id, name, image, parent id, selection value, several texts
 * and oil capacity. Gson maps the JSON keys upCategoryId and categoryName to ditcId and ditcName.
 * As a Parcelable, writeToParcel and the Parcel constructor must keep the same field order and
 * types.
 */
package com.lordera.qichechaoren.maintenance.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaintenanceDitc implements Parcelable {
    /**
     * Read from the JSON key upCategoryId, the same key Maintenance maps to its own ditcId.
     */
    @SerializedName("upCategoryId")
    private long ditcId;
    /**
     * Filled from categoryName in JSON, so the getter and setter names do not match the wire key.
     */
    @SerializedName("categoryName")
    private String ditcName;
    private String image;
    /**
     * An int rather than a boolean, defaulting to 0. Whatever int is stored passes through the
     * Parcel unchanged.
     */
    private int isSelected;
    private long parentId;
    private String desc;
    private String ruleDesc;
    private String recommonAd;
    private String detail;
    private String picBackground;
    private String oilCapacity;
    /**
     * Sets every String field to empty text, while ditcId, parentId and isSelected stay 0. Gson
     * calls this constructor when it is present, so strings missing from the JSON read as empty
     * rather than null.
     */
    public MaintenanceDitc() {
        ditcName = "";
        image = "";
        desc = "";
        ruleDesc = "";
        recommonAd = "";
        detail = "";
        picBackground = "";
        oilCapacity = "";
    }

    public long getDitcId() {
        return ditcId;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public String getDitcName() {
        return ditcName;
    }

    public void setDitcName(String ditcName) {
        this.ditcName = ditcName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRecommonAd() {
        return recommonAd;
    }

    public void setRecommonAd(String recommonAd) {
        this.recommonAd = recommonAd;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicBackground() {
        return picBackground;
    }

    public void setPicBackground(String picBackground) {
        this.picBackground = picBackground;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public String getOilCapacity() {
        return oilCapacity;
    }

    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes longs, an int and strings in a fixed sequence that the constructor reads in the
        // same order. A new field must be added at the same position in both methods.
        dest.writeLong(this.ditcId);
        dest.writeString(this.ditcName);
        dest.writeString(this.image);
        dest.writeInt(this.isSelected);
        dest.writeLong(this.parentId);
        dest.writeString(this.desc);
        dest.writeString(this.ruleDesc);
        dest.writeString(this.recommonAd);
        dest.writeString(this.detail);
        dest.writeString(this.picBackground);
        dest.writeString(this.oilCapacity);
    }

    /**
     * Mirrors writeToParcel field by field. Reading with a different type, for example readInt for
     * parentId, would misalign every later field.
     */
    protected MaintenanceDitc(Parcel in) {
        this.ditcId = in.readLong();
        // readString gives back null for a string written as null. A field set to null before
        // parcelling therefore returns as null, not as empty text.
        this.ditcName = in.readString();
        this.image = in.readString();
        this.isSelected = in.readInt();
        this.parentId = in.readLong();
        this.desc = in.readString();
        this.ruleDesc = in.readString();
        this.recommonAd = in.readString();
        this.detail = in.readString();
        this.picBackground = in.readString();
        this.oilCapacity = in.readString();
    }

    /**
     * Used by the framework and by typed lists to rebuild MaintenanceDitc objects through the
     * protected constructor and to size arrays.
     */
    public static final Parcelable.Creator<MaintenanceDitc> CREATOR = new Parcelable
            .Creator<MaintenanceDitc>() {
        @Override
        public MaintenanceDitc createFromParcel(Parcel source) {
            return new MaintenanceDitc(source);
        }

        @Override
        public MaintenanceDitc[] newArray(int size) {
            return new MaintenanceDitc[size];
        }
    };
}
