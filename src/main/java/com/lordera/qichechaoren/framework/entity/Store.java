/*
 * Models a store returned from a nearby-store query, read by Gson from JSON and passed between
 * Android components as a Parcelable. Name, title, business time and code live in a nested
 * StoreStatus rather than on Store itself: the getters return null or 0 while it is absent, and
 * the setters create it on first use. Identity for equals and hashCode is storeId alone. Parceling
 * writes most fields, but stow and isRecommend are not included, so they come back false after a
 * Parcel round trip.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 附近门店的店铺model
 */

public class Store implements Parcelable {
    /**
     * String codes for store categories; the last constant is named S4_SHOP because a Java
     * identifier cannot begin with a digit, while its value keeps 4S_SHOP.
     */
    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";
    public static final String REPAIR_SHOP = "REPAIR_SHOP";
    public static final String S4_SHOP = "4S_SHOP";

    /**
     * Gson reads tagList from labels, status from operatingObject and distance from dis; the other
     * fields use their own names.
     */
    @SerializedName("labels")
    private List<String> tagList; //store 标签
    private boolean ordered; //是否正在支付中
    @SerializedName("operatingObject")
    private StoreStatus status; //operatingObject 营业code
    private double latitude; //纬度
    private double longitude; //经度
    private String storeName; //门店名称
    /**
     * storeId is the only field that equals and hashCode use, so changing it on a Store already
     * held in a HashSet or used as a HashMap key strands that entry.
     */
    private long storeId; //门店id
    private int commentCount; //点评次数
    private boolean availableCoupon; //是否有可用优惠券
    private String imgUrl; //图标地址
    private String storeDistance; //门店距离
    @SerializedName(value = "dis")
    private double distance; //距离
    private String storeAddress; //门店地址
    private double score;
    private long orderNum;
    private String storeTypeName; //服务品牌名字：如超人，优信等
    private String storeTypeTag;//服务品牌Logo
    private String storeCooperationTag;//合作信息
    private boolean isRecommend;//是否推荐


    //我的收藏
    private boolean stow;


    public Store() {
    }


    @Override
    public boolean equals(Object obj) {
        // Two stores are equal when their storeIds match, whatever the other fields hold; the
        // exact class check means an instance of a subclass never equals a plain Store. Example:
        // two stores with id 42 but different names are equal and collapse to one entry in a
        // HashSet.
        if (this == obj) {
            return true;
        } else if (obj != null && Store.class == obj.getClass()) {
            Store other = (Store) obj;
            return this.storeId == other.storeId;
        } else {
            return false;
        }
    }

    public String getBuinessTime() {
        // Reads through status; returns null when no status has been set or parsed.
        return null == status ? null : status.getBusinessTime();
    }

    public int getCode() {
        // Returns 0 when status is null, so callers cannot tell a missing status from a code of 0.
        return null == status ? 0 : status.getCode();
    }

    public int getCommentCount() {
        return commentCount;
    }

    public double getDistance() {
        return distance;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns the name held in status, not storeName; the two are separate fields.
     */
    public String getName() {
        return null == status ? null : status.getName();
    }

    public long getOrderNum() {
        return orderNum;
    }

    public double getScore() {
        return score;
    }

    public StoreStatus getStatus() {
        return status;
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

    public String getStoreTypeName() {
        return storeTypeName;
    }

    public String getStoreTypeTag() {
        return storeTypeTag;
    }

    public String getStoreCooperationTag() {
        return storeCooperationTag;
    }

    /**
     * 获取标签
     */
    public List<String> getTagList() {
        return tagList;
    }

    public String getTitle() {
        return null == status ? null : status.getTitle();
    }

    public boolean hasTag() {
        List<String> list = this.getTagList();
        // Returns false for both a null list and an empty one.
        return null != list && list.size() > 0;
    }

    @Override
    public int hashCode() {
        // Hashes the same storeId that equals compares, so equal stores always produce the same
        // hash code.
        return Long.valueOf(this.storeId).hashCode();
    }

    public boolean isAvailableCoupon() {
        return availableCoupon;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isStow() {
        return stow;
    }

    /**
     * 是否是已开状态
     */
    public boolean opened() {
        // A missing status counts as not opened; otherwise the answer comes from
        // StoreStatus.opened.
        return null != this.status && this.status.opened();
    }

    public void setAvailableCoupon(boolean availableCoupon) {
        this.availableCoupon = availableCoupon;
    }

    public void setBuinessTime(String buinessTime) {
        // Creates a StoreStatus on first use, so this and the other status-backed setters never
        // dereference null; the other status fields keep their defaults.
        if (null == status) {
            status = new StoreStatus();
        }
        status.setBusinessTime(buinessTime);
    }

    public void setCode(int code) {
        if (null == status) {
            status = new StoreStatus();
        }
        status.setCode(code);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        if (null == status) {
            status = new StoreStatus();
        }
        status.setName(name);
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(StoreStatus status) {
        this.status = status;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreCooperationTag(String storeCooperationTag) {
        this.storeCooperationTag = storeCooperationTag;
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

    public void setStoreTypeName(String storeTypeName) {
        this.storeTypeName = storeTypeName;
    }

    public void setStoreTypeTag(String storeTypeTag) {
        this.storeTypeTag = storeTypeTag;
    }

    public void setStow(boolean stow) {
        this.stow = stow;
    }

    /**
     * 设置标签
     */
    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        if (null == status) {
            status = new StoreStatus();
        }
        status.setTitle(title);
    }

    @Override
    public String toString() {
        // Lists only some of the fields; orderNum, the type and cooperation tags, isRecommend and
        // stow are left out.
        return "Store{" +
                "\"tagList\"=" + tagList +
                ", \"ordered\"=" + ordered +
                ", \"status\"=" + status +
                ", \"latitude\"=" + latitude +
                ", \"longitude\"=" + longitude +
                ", \"storeName\"=\"" + storeName + "\"" +
                ", \"storeId\"=" + storeId +
                ", \"commentCount\"=" + commentCount +
                ", \"availableCoupon\"=" + availableCoupon +
                ", \"imgUrl\"=\"" + imgUrl + "\"" +
                ", \"storeDistance\"=\"" + storeDistance + "\"" +
                ", \"distance\"=" + distance +
                ", \"storeAddress\"=\"" + storeAddress + "\"" +
                ", \"score\"=" + score +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the Parcel constructor read for read. A null tagList is
        // written as a null marker, and createStringArrayList returns null for it.
        dest.writeStringList(this.tagList);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.ordered ? (byte) 1 : (byte) 0);
        // status is written with its class name, so the reader needs StoreStatus's class loader to
        // rebuild it; a null status comes back as null.
        dest.writeParcelable(this.status, flags);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.storeName);
        dest.writeLong(this.storeId);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.availableCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.imgUrl);
        dest.writeString(this.storeDistance);
        dest.writeDouble(this.distance);
        dest.writeString(this.storeAddress);
        dest.writeDouble(this.score);
        dest.writeLong(this.orderNum);
        dest.writeString(this.storeTypeName);
        dest.writeString(this.storeTypeTag);
        dest.writeString(storeCooperationTag);
    }

    protected Store(Parcel in) {
        // Reads mirror writeToParcel in order; adding a field means inserting it at the same
        // position in both methods.
        this.tagList = in.createStringArrayList();
        this.ordered = in.readByte() != 0;
        this.status = in.readParcelable(StoreStatus.class.getClassLoader());
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.storeName = in.readString();
        this.storeId = in.readLong();
        this.commentCount = in.readInt();
        this.availableCoupon = in.readByte() != 0;
        this.imgUrl = in.readString();
        this.storeDistance = in.readString();
        this.distance = in.readDouble();
        this.storeAddress = in.readString();
        this.score = in.readDouble();
        this.orderNum = in.readLong();
        this.storeTypeName = in.readString();
        this.storeTypeTag = in.readString();
        this.storeCooperationTag = in.readString();
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {
            return new Store(source);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
