/*
 * Models one store entry in search results, filled by Gson from JSON and passed between Android
 * components as a Parcelable. Derived queries combine raw fields: hasPromotion ORs the three
 * promotion flags, getStoreTypeIcon maps the storeType code to a drawable, isOpenBusiness tests
 * operatingStatus against 1, and the tag helpers guard a possibly null labels list. writeToParcel
 * and the Parcel constructor write and read the same fields in the same order, and every new field
 * must keep that order.
 */
package com.lordera.qichechaoren.search.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.R;

import java.util.List;

public class SearchStore implements Parcelable {
    private float score;
    private long storeId;
    private int commentCount;
    private int busStatus;
    private String storeDistance;
    private boolean freeDetection;
    private String storeName;
    private int orderNum;
    private String imgUrl;
    private String storeAddress;
    private String storeType;
    private boolean hasStoreCoupon;
    private boolean hasTimeLimited;
    private boolean hasQuantityLimited;
    private String operatingText;
    private String operatingTime;
    private String openBusinessTime;
    private boolean ordered;
    private int operatingStatus;

    /**
     * Known storeType codes. getStoreTypeIcon matches against them with exact, case-sensitive
     * string equality.
     */
    public static final String S4_SHOP = "4S_SHOP";
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";
    public static final String REPAIR_SHOP = "REPAIR_SHOP";
    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";
    /**
     * Gson fills this from the JSON key labels rather than from the field name.
     */
    @SerializedName("labels")
    private List<String> tagList;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(int busStatus) {
        this.busStatus = busStatus;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public boolean isFreeDetection() {
        return freeDetection;
    }

    public void setFreeDetection(boolean freeDetection) {
        this.freeDetection = freeDetection;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * True for any non-empty storeType, including codes that getStoreTypeIcon does not recognise
     * and maps to 0.
     */
    public boolean hasSpecialType() {
        return !TextUtils.isEmpty(this.storeType);
    }
    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /**
     * Returns 0 when storeType is null, empty or unrecognised, so callers must treat 0 as no icon.
     * For example, REPAIR_SHOP gives icon_repair_shop, while repair_shop in lower case gives 0.
     */
    public int getStoreTypeIcon() {
        int drawableId = 0;
        // A switch on a null String throws NullPointerException, so this empty check must come
        // before the switch.
        if (!TextUtils.isEmpty(this.storeType)) {
            switch (this.storeType) {
                case S4_SHOP:
                    drawableId = R.drawable.icon_4s_shop;
                    break;
                case REPAIR_FACTORY:
                    drawableId = R.drawable.icon_repair_factory;
                    break;
                case REPAIR_SHOP:
                    drawableId = R.drawable.icon_repair_shop;
                    break;
                case BEAUTY_SERVICE:
                    drawableId = R.drawable.icon_beauty_service;
                    break;
                default:
                    break;
            }
        }

        return drawableId;
    }

    public boolean hasStoreCoupon() {
        return hasStoreCoupon;
    }
    public boolean hasTimeLimited() {
        return hasTimeLimited;
    }
    public boolean hasQuantityLimited() {
        return hasQuantityLimited;
    }
    /**
     * True if any one of the three promotion flags is set. For example, a coupon flag of false and
     * a time-limited flag of true gives true.
     */
    public boolean hasPromotion() {
        return hasStoreCoupon() || hasTimeLimited() || hasQuantityLimited();
    }

    /**
     * A null list and an empty list both count as no tags.
     */
    public boolean hasTag() {
        return tagList != null && tagList.size() > 0;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Returns at most length tags. A null or empty list comes back unchanged. A list of 5 with
     * length 3 gives a subList view of the first 3, backed by tagList. A list of 2 with length 3
     * gives the whole list. On a non-empty list, a negative length makes subList throw.
     */
    public List<String> getTagListWithLimit(int length) {
        if (tagList == null || tagList.isEmpty()) {
            return tagList;
        } else {
            // Trims only when the list is strictly longer than length, so a list of exactly length
            // items falls through to the whole list.
            if (tagList.size() > length) {
                return tagList.subList(0, length);
            }
            return tagList;
        }
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public String getOperatingText() {
        return operatingText;
    }

    public void setOperatingText(String operatingText) {
        this.operatingText = operatingText;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getOpenBusinessTime() {
        return openBusinessTime;
    }

    public void setOpenBusinessTime(String openBusinessTime) {
        this.openBusinessTime = openBusinessTime;
    }

    public int getOperatingStatus() {
        return operatingStatus;
    }

    public void setOperatingStatus(int operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    /**
     * Only an operatingStatus of 1 counts as open. Every other value, including the default 0,
     * returns false.
     */
    public boolean isOpenBusiness() {
        return this.operatingStatus == 1 ? true : false;
    }



    /**
     * Covers the fields up to hasQuantityLimited. The operating fields, ordered and tagList are
     * left out of this output.
     */
    @Override
    public String toString() {
        return "{" +
                "\"score\"=" + score +
                ", \"storeId\"=" + storeId +
                ", \"commentCount\"=" + commentCount +
                ", \"busStatus\"=" + busStatus +
                ", \"storeDistance\"=\"" + storeDistance + "\"" +
                ", \"freeDetection\"=" + freeDetection +
                ", \"storeName\"=\"" + storeName + "\"" +
                ", \"orderNum\"=" + orderNum +
                ", \"imgUrl\"=\"" + imgUrl + "\"" +
                ", \"storeAddress\"=\"" + storeAddress + "\"" +
                ", \"storeType\"=\"" + storeType + "\"" +
                ", \"hasStoreCoupon\"=" + hasStoreCoupon +
                ", \"hasTimeLimited\"=" + hasTimeLimited +
                ", \"hasQuantityLimited\"=" + hasQuantityLimited +
                '}';
    }

    public SearchStore() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format. The Parcel constructor reads in exactly this
     * sequence, so adding, removing or reordering a field in one place but not the other shifts
     * every later value. Booleans are written as a byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.score);
        dest.writeLong(this.storeId);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.busStatus);
        dest.writeString(this.storeDistance);
        dest.writeByte(this.freeDetection ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeName);
        dest.writeInt(this.orderNum);
        dest.writeString(this.imgUrl);
        dest.writeString(this.storeAddress);
        dest.writeString(this.storeType);
        dest.writeByte(this.hasStoreCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTimeLimited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasQuantityLimited ? (byte) 1 : (byte) 0);
        dest.writeString(this.operatingText);
        dest.writeString(this.operatingTime);
        dest.writeString(this.openBusinessTime);
        dest.writeByte(this.ordered ? (byte) 1 : (byte) 0);
        dest.writeInt(this.operatingStatus);
        // A null tagList is written as null and comes back as null from createStringArrayList,
        // which is why hasTag and getTagListWithLimit check for null.
        dest.writeStringList(this.tagList);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Booleans come back true for any non-zero
     * byte.
     */
    protected SearchStore(Parcel in) {
        this.score = in.readFloat();
        this.storeId = in.readLong();
        this.commentCount = in.readInt();
        this.busStatus = in.readInt();
        this.storeDistance = in.readString();
        this.freeDetection = in.readByte() != 0;
        this.storeName = in.readString();
        this.orderNum = in.readInt();
        this.imgUrl = in.readString();
        this.storeAddress = in.readString();
        this.storeType = in.readString();
        this.hasStoreCoupon = in.readByte() != 0;
        this.hasTimeLimited = in.readByte() != 0;
        this.hasQuantityLimited = in.readByte() != 0;
        this.operatingText = in.readString();
        this.operatingTime = in.readString();
        this.openBusinessTime = in.readString();
        this.ordered = in.readByte() != 0;
        this.operatingStatus = in.readInt();
        this.tagList = in.createStringArrayList();
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SearchStore> CREATOR = new Creator<SearchStore>() {
        @Override
        public SearchStore createFromParcel(Parcel source) {
            return new SearchStore(source);
        }

        @Override
        public SearchStore[] newArray(int size) {
            return new SearchStore[size];
        }
    };
}
