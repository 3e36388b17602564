/*
 * Describes one maintenance category offered for a car: its goods list, display texts and images,
 * recommendation tags, selection flags and an UpkeepState result code. Gson fills it from JSON,
 * with two fields renamed by @SerializedName. It implements Parcelable so it can be passed between
 * Android components, which means writeToParcel and the Parcel constructor must handle the same
 * fields in the same order. getCategoryCode derives a code from the first goods entry, and
 * isMatchChooseItem turns an int flag into a boolean.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Maintenance implements Parcelable {

    /**
     * Filled from the JSON key goodsROs. It stays null when that key is absent, which
     * getCategoryCode guards against.
     */
    @SerializedName("goodsROs")
    private List<MaintenanceGoods> list;
    private boolean change;
    private UpkeepState code;
    /**
     * Filled from the JSON key upCategoryId.
     */
    @SerializedName("upCategoryId")
    private long ditcId;
    private String categoryName = "";
    private String ruleDesc = "";
    private String desc = "";
    private String detail = "";
    private String image = "";
    private String recommonAd = "";
    private String picBackground = "";
    private String oilCapacity = "";
    private boolean recommend;
    /**
     * choose starts true while the other boolean flags start false. The Parcel constructor
     * overwrites it with whatever byte was written.
     */
    private boolean choose = true;
    private boolean show;
    private boolean rest;
    private boolean isShow1LEntrance;// 是否显示1L入口
    private long carId;// 车辆信息表id
    private long carAttrType;
    private String carAttr = "";
    /**
     * parentName, recommendMsg and unUseMsg have no initial value and start null, unlike the other
     * strings.
     */
    private String parentName;         //分类的二级分类
    private String recTag = "";
    private String recTagColor = "";
    /**
     * 是否匹配已选项目
     */
    private int isMatchChooseItem;

    /**
     * 推荐提示
     */
    private String recommendMsg;
    /**
     * 不可用提醒
     */
    private String unUseMsg;

    public Maintenance() {

    }

    public String getCarAttr() {
        return carAttr;
    }

    public long getCarAttrType() {
        return carAttrType;
    }

    public long getCarId() {
        return carId;
    }

    /**
     * Returns the server code of the first goods entry, or an empty string when the list is null
     * or empty. For example, with two goods only the first one's code is returned.
     */
    public String getCategoryCode() {
        if (getList() != null && !getList().isEmpty()) {
            return getList().get(0).getServerCode();
        }
        return "";
    }

    public String getCategoryName() {
        return categoryName;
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

    public String getImage() {
        return image;
    }

    public int getIsMatchChooseItem() {
        return isMatchChooseItem;
    }

    public List<MaintenanceGoods> getList() {
        return list;
    }

    public String getOilCapacity() {
        return oilCapacity;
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

    public String getRecommendMsg() {
        return recommendMsg;
    }

    public String getRecommonAd() {
        return recommonAd;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public String getUnUseMsg() {
        return unUseMsg;
    }

    public boolean isChange() {
        return change;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Only the stored value 1 gives true; 0, 2 or any other value gives false.
     * getIsMatchChooseItem returns the raw int.
     */
    public boolean isMatchChooseItem() {
        return isMatchChooseItem == 1;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isRest() {
        return rest;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShow1LEntrance() {
        return isShow1LEntrance;
    }

    public void setCarAttr(String carAttr) {
        this.carAttr = carAttr;
    }

    public void setCarAttrType(long carAttrType) {
        this.carAttrType = carAttrType;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsMatchChooseItem(int isMatchChooseItem) {
        this.isMatchChooseItem = isMatchChooseItem;
    }

    public void setList(List<MaintenanceGoods> list) {
        this.list = list;
    }

    public void setOilCapacity(String oilCapacity) {
        this.oilCapacity = oilCapacity;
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

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setRecommendMsg(String recommendMsg) {
        this.recommendMsg = recommendMsg;
    }

    public void setRecommonAd(String recommonAd) {
        this.recommonAd = recommonAd;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShow1LEntrance(boolean isShow1LEntrance) {
        this.isShow1LEntrance = isShow1LEntrance;
    }

    public void setUnUseMsg(String unUseMsg) {
        this.unUseMsg = unUseMsg;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Result code for the category. A parcel stores it by ordinal, so the order of these constants
     * defines the numbers written. Inserting a constant shifts the ordinals of every constant
     * after it.
     */
    public enum UpkeepState {
        SUCCESS, NO_RELATION_DATA, NEED_TO_DO_NEXT, FILTER_DISABLE, OUT_STOCK, CARD
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each (1 or 0) and are read back as nonzero-means-true. The
        // order of writes here is the format: each write must be matched by a read of the same
        // type at the same position in the Parcel constructor, or every later field is misread.
        dest.writeByte(this.change ? (byte) 1 : (byte) 0);
        // Writes -1 for a null code, otherwise the ordinal; for example, OUT_STOCK is written as
        // 4.
        dest.writeInt(this.code == null ? -1 : this.code.ordinal());
        dest.writeLong(this.carAttrType);
        dest.writeString(this.carAttr);
        dest.writeLong(this.ditcId);
        dest.writeString(this.categoryName);
        dest.writeString(this.ruleDesc);
        dest.writeString(this.desc);
        dest.writeString(this.detail);
        dest.writeString(this.image);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeByte(this.rest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow1LEntrance ? (byte) 1 : (byte) 0);
        // The goods are written as a typed list, so MaintenanceGoods must itself be Parcelable.
        // The list is read back with MaintenanceGoods.CREATOR.
        dest.writeTypedList(this.list);
        dest.writeString(this.recommonAd);
        dest.writeString(this.picBackground);
        dest.writeString(this.oilCapacity);
        dest.writeLong(this.carId);
        dest.writeString(this.recTag);
        dest.writeString(this.recTagColor);
        dest.writeInt(this.isMatchChooseItem);
        dest.writeString(this.recommendMsg);
        dest.writeString(this.unUseMsg);
        dest.writeString(this.parentName);
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. A
     * string written as null reads back as null, even where the field declaration gives an empty
     * default.
     */
    protected Maintenance(Parcel in) {
        this.change = in.readByte() != 0;
        int tmpCode = in.readInt();
        // Maps the stored int back through values(): -1 restores null, and for example 4 becomes
        // OUT_STOCK.
        this.code = tmpCode == -1 ? null : UpkeepState.values()[tmpCode];
        this.carAttrType = in.readLong();
        this.carAttr = in.readString();
        this.ditcId = in.readLong();
        this.categoryName = in.readString();
        this.ruleDesc = in.readString();
        this.desc = in.readString();
        this.detail = in.readString();
        this.image = in.readString();
        this.recommend = in.readByte() != 0;
        this.choose = in.readByte() != 0;
        this.show = in.readByte() != 0;
        this.rest = in.readByte() != 0;
        this.isShow1LEntrance = in.readByte() != 0;
        // Returns null if a null list was written, so getList can be null after unparcelling.
        this.list = in.createTypedArrayList(MaintenanceGoods.CREATOR);
        this.recommonAd = in.readString();
        this.picBackground = in.readString();
        this.oilCapacity = in.readString();
        this.carId = in.readLong();
        this.recTag = in.readString();
        this.recTagColor = in.readString();
        this.isMatchChooseItem = in.readInt();
        this.recommendMsg = in.readString();
        this.unUseMsg = in.readString();
        this.parentName = in.readString();
    }

    /**
     * Used by Parcel readers to rebuild single instances and to allocate arrays of this type.
     */
    public static final Creator<Maintenance> CREATOR = new Creator<Maintenance>() {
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
