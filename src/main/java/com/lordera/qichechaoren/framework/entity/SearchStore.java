/*
 * Describes one store in the search results, with rating, distance, opening state, promotion
 * flags, tags and type labels, filled by Gson and passed between components as a Parcelable. A few
 * accessors derive values rather than return fields: hasPromotion combines the three promotion
 * flags, isOpenBusiness tests operatingStatus, and getTagListWithLimit trims the tag list for
 * display. writeToParcel and the Parcel constructor handle every field in the same order, with
 * booleans carried as single bytes, so adding a field means changing both in step.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
    private boolean hasStoreCoupon;
    private boolean hasTimeLimited;
    private boolean hasQuantityLimited;
    private boolean stow;
    /**
     * Gson fills fields by name, so this one matches a JSON key "isRecommend"; its accessors are
     * isRecommend and setRecommend.
     */
    private boolean isRecommend;
    private boolean ordered;
    private String operatingText;
    private String operatingTime;
    private String openBusinessTime;
    private int operatingStatus;
    /**
     * Filled from the JSON key "labels".
     */
    @SerializedName("labels")
    private List<String> tagList;
    private String storeTypeName;
    private String storeTypeTag;
    private String storeCooperationTag;

    /**
     * Store type values kept as strings.
     */
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";

    public static final String REPAIR_SHOP = "REPAIR_SHOP";

    /**
     * The constant is named S4_SHOP because a Java identifier cannot begin with a digit; its value
     * still starts with "4S".
     */
    public static final String S4_SHOP = "4S_SHOP";

    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";


    public SearchStore() {
    }

    public int getBusStatus() {
        return busStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOpenBusinessTime() {
        return openBusinessTime;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public float getScore() {
        return score;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public boolean hasPromotion() {
        // True when any one of the coupon, time-limited or quantity-limited flags is set.
        return hasStoreCoupon || hasTimeLimited || hasQuantityLimited;
    }

    public boolean hasQuantityLimited() {
        return hasQuantityLimited;
    }

    public boolean hasStoreCoupon() {
        return hasStoreCoupon;
    }

    public boolean hasTimeLimited() {
        return hasTimeLimited;
    }

    public boolean isFreeDetection() {
        return freeDetection;
    }

    public boolean isStow() {
        return stow;
    }

    public boolean isOpenBusiness() {
        // Only status 1 counts as open; any other value, including the default 0, counts as not
        // open.
        return operatingStatus == 1;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setBusStatus(int busStatus) {
        this.busStatus = busStatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFreeDetection(boolean freeDetection) {
        this.freeDetection = freeDetection;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOpenBusinessTime(String openBusinessTime) {
        this.openBusinessTime = openBusinessTime;
    }

    public void setOperatingStatus(int operatingStatus) {
        this.operatingStatus = operatingStatus;
    }

    public void setOperatingText(String operatingText) {
        this.operatingText = operatingText;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getOperatingStatus() {
        return operatingStatus;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public String getOperatingText() {
        return operatingText;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    // Intentionally leaves the stored value unchanged
    public void setStow(boolean stow) {
    }

    public List<String> getTagListWithLimit(int limitSize) {
        // A null or empty tag list is returned as it is, so callers still have to handle null.
        if (tagList == null || tagList.isEmpty()) {
            return tagList;
        }

        if (tagList.size() > limitSize) {
            // Returns a subList view backed by tagList, not a copy. With five tags and a limit of
            // 3, it gives tags 0 to 2; a limit of 0 gives an empty view, and a negative limit
            // makes subList throw IndexOutOfBoundsException.
            return tagList.subList(0, limitSize);
        }

        return tagList;
    }

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public String getStoreTypeTag() {
        return storeTypeTag;
    }

    public void setStoreTypeTag(String storeTypeTag) {
        this.storeTypeTag = storeTypeTag;
    }

    public String getStoreCooperationTag() {
        return storeCooperationTag;
    }

    public void setStoreCooperationTag(String storeCooperationTag) {
        this.storeCooperationTag = storeCooperationTag;
    }

    public boolean hasTag() {
        // Same test as "non-null and non-empty"; getTagListWithLimit can still return null when
        // this is false.
        return tagList != null && tagList.size() > 0;
    }

    @Override
    public String toString() {
        // Covers only the fields up to the three promotion flags; operating, tag, type and
        // recommend fields are not printed.
        return "{\"score\"=" + score + ", " +
                "\"storeId\"=" + storeId + ", " +
                "\"commentCount\"=" + commentCount + ", " +
                "\"busStatus\"=" + busStatus + ", " +
                "\"storeDistance\"=\"" + storeDistance + "\", " +
                "\"freeDetection\"=" + freeDetection + ", " +
                "\"storeName\"=\"" + storeName + "\", " +
                "\"orderNum\"=" + orderNum + ", " +
                "\"imgUrl\"=\"" + imgUrl + "\", " +
                "\"storeAddress\"=\"" + storeAddress + "\", " +
                "\"hasStoreCoupon\"=" + hasStoreCoupon + ", " +
                "\"hasTimeLimited\"=" + hasTimeLimited + ", " +
                "\"hasQuantityLimited\"=" + hasQuantityLimited + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written in the order the Parcel constructor reads it back; a change in one
        // order without the other shifts every later field.
        dest.writeFloat(this.score);
        dest.writeLong(this.storeId);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.busStatus);
        dest.writeString(this.storeDistance);
        // Booleans go over as one byte, 1 or 0, and are read back as true for any nonzero byte.
        dest.writeByte(this.freeDetection ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeName);
        dest.writeInt(this.orderNum);
        dest.writeString(this.imgUrl);
        dest.writeString(this.storeAddress);
        dest.writeByte(this.hasStoreCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTimeLimited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasQuantityLimited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ordered ? (byte) 1 : (byte) 0);
        dest.writeString(this.operatingText);
        dest.writeString(this.operatingTime);
        dest.writeString(this.openBusinessTime);
        dest.writeInt(this.operatingStatus);
        // writeStringList marks a null list, so createStringArrayList on the reading side gives
        // null back.
        dest.writeStringList(this.tagList);
        dest.writeString(this.storeTypeName);
        dest.writeString(this.storeTypeTag);
        dest.writeString(this.storeCooperationTag);
        dest.writeByte(this.stow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
    }

    protected SearchStore(Parcel in) {
        // Reads mirror writeToParcel field for field, from score through isRecommend.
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
        this.hasStoreCoupon = in.readByte() != 0;
        this.hasTimeLimited = in.readByte() != 0;
        this.hasQuantityLimited = in.readByte() != 0;
        this.ordered = in.readByte() != 0;
        this.operatingText = in.readString();
        this.operatingTime = in.readString();
        this.openBusinessTime = in.readString();
        this.operatingStatus = in.readInt();
        this.tagList = in.createStringArrayList();
        this.storeTypeName = in.readString();
        this.storeTypeTag = in.readString();
        this.storeCooperationTag = in.readString();
        this.stow = in.readByte() != 0;
        this.isRecommend = in.readByte() != 0;
    }

    /**
     * The Creator lets Parcel rebuild stores, for example when SearchResult reads its store lists
     * with createTypedArrayList.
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
