/*
 * Describes one maintenance category entry: its id and name, parent category, display texts, tags,
 * a selection flag and its own UpkeepState result code. Gson fills it from JSON, renaming three
 * keys with @SerializedName. It is Parcelable so it can cross Android components. writeToParcel
 * and the Parcel constructor share a fixed field order that differs from the declaration order, so
 * the two must change together.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaintenanceDitc implements Parcelable{

    /**
     * A separate enum from Maintenance.UpkeepState, with different constants, so an ordinal from
     * one means nothing in the other. Parcels store the ordinal, so the order here fixes the
     * numbers: SUCCESS 0, ITEM_NO_CATEGORY 1, CARD 2.
     */
    public enum UpkeepState {
        SUCCESS, ITEM_NO_CATEGORY, CARD;
    }

    /**
     * Filled from the JSON key upCategoryId, the same key Maintenance maps to its ditcId.
     */
    @SerializedName("upCategoryId")
    private long ditcId;
    /**
     * Filled from the JSON key categoryName.
     */
    @SerializedName("categoryName")
    private String ditcName = "";
    private String image = "";
    /**
     * Int flag read by isShow; only the value 1 counts as selected.
     */
    private int isSelected;
    private long parentId;
    /**
     * Filled from the JSON key parentCategoryName.
     */
    @SerializedName("parentCategoryName")
    private String parentName = "";
    private UpkeepState code;
    private String desc = "";
    private String ruleDesc = "";
    private String recommonAd = "";
    private String detail = "";
    private String picBackground = "";
    private String oilCapacity = "";
    private String recTag = "";
    private String recTagColor = "";
    /**
     * 是否匹配已选项目
     */
    private int isMatchChooseItem;

    public MaintenanceDitc() {

    }

    public UpkeepState getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public long getDitcId() {
        return ditcId;
    }

    public String getDitcName() {
        return ditcName;
    }

    public String getImage() {
        return image;
    }

    public int getIsMatchChooseItem() {
        return isMatchChooseItem;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public String getOilCapacity() {
        return oilCapacity;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPicBackground() {
        return picBackground;
    }

    public String getRecTag() {
        return recTag;
    }

    public String getRecTagColor() {
        return recTagColor;
    }

    public String getRecommonAd() {
        return recommonAd;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    /**
     * 是否选中此选项
     */
    public boolean isShow() {
        // Derived from isSelected rather than stored. For example, isSelected 1 gives true, while
        // 0 or 2 gives false.
        return getIsSelected() == 1;
    }

    public void setCode(UpkeepState code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDitcId(long ditcId) {
        this.ditcId = ditcId;
    }

    public void setDitcName(String ditcName) {
        this.ditcName = ditcName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsMatchChooseItem(int isMatchChooseItem) {
        this.isMatchChooseItem = isMatchChooseItem;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setPicBackground(String picBackground) {
        this.picBackground = picBackground;
    }

    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    public void setRecTagColor(String recTagColor) {
        this.recTagColor = recTagColor;
    }

    public void setRecommonAd(String recommonAd) {
        this.recommonAd = recommonAd;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code goes first, as -1 for null or its ordinal otherwise; for example, CARD is
        // written as 2. Every later write must keep its position and type in step with the Parcel
        // constructor.
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
        dest.writeLong(this.ditcId);
        dest.writeString(this.ditcName);
        dest.writeString(this.image);
        dest.writeInt(this.isSelected);
        dest.writeLong(this.parentId);
        dest.writeString(this.parentName);
        dest.writeString(this.desc);
        dest.writeString(this.ruleDesc);
        dest.writeString(this.recommonAd);
        dest.writeString(this.detail);
        dest.writeString(this.picBackground);
        dest.writeString(this.oilCapacity);
        dest.writeString(this.recTag);
        dest.writeString(this.recTagColor);
        dest.writeInt(this.isMatchChooseItem);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Strings written as null come
     * back null despite the empty defaults on the declarations.
     */
    protected MaintenanceDitc(Parcel in) {
        int tmpCode = in.readInt();
        // -1 restores null; any other value indexes values(), so 1 becomes ITEM_NO_CATEGORY.
        this.code = tmpCode == -1 ? null : UpkeepState.values()[tmpCode];
        this.ditcId = in.readLong();
        this.ditcName = in.readString();
        this.image = in.readString();
        this.isSelected = in.readInt();
        this.parentId = in.readLong();
        this.parentName = in.readString();
        this.desc = in.readString();
        this.ruleDesc = in.readString();
        this.recommonAd = in.readString();
        this.detail = in.readString();
        this.picBackground = in.readString();
        this.oilCapacity = in.readString();
        this.recTag = in.readString();
        this.recTagColor = in.readString();
        this.isMatchChooseItem = in.readInt();
    }

    /**
     * Used by Parcel readers to rebuild single instances and to allocate arrays of this type.
     */
    public static final Parcelable.Creator<MaintenanceDitc> CREATOR = new Parcelable.Creator<MaintenanceDitc>() {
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
