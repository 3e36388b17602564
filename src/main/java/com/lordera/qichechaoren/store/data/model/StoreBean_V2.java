/*
 * Carries one store's listing data and moves it between Android components through Parcel. Plain
 * getters and setters expose each field, and getStoreTypeIcon maps the store-type string to a
 * fixed int. writeToParcel and the Parcel constructor, reached through CREATOR, must keep the same
 * field order so that a store written by one side is rebuilt field for field by the other. It
 * nests a StoreProductBean and a StoreOperateStatus, which parcel themselves the same way.
 */
package com.lordera.qichechaoren.store.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StoreBean_V2 implements Parcelable {

    //门店类型标识
    public static final String S4_SHOP = "4S_SHOP";
    public static final String REPAIR_SHOP = "REPAIR_SHOP";
    public static final String REPAIR_FACTORY = "REPAIR_FACTORY";
    public static final String BEAUTY_SERVICE = "BEAUTY_SERVICE";
    /**
     * Public, unlike the other fields, yet still parceled in its own slot right after imgUrl, and
     * also reachable through isFreeDetection and setFreeDetection.
     */
    public boolean freeDetection; //是否是免费检测的门店
    private float score;
    private StoreProductBean product;
    private String storeType;
    private List<String> labels;
    private int commentCount;
    private long storeId;
    private String storeName;
    private boolean ordered;
    private String storeDistance;
    private boolean availableCoupon;
    private String storeAddress;
    private String imgUrl;
    private StoreOperateStatus operatingObject;
    /**
     * Kept as a String rather than a boolean and passed through unchanged; nothing in this class
     * parses it.
     */
    private String isOnline;
    private boolean experience;
    private String toastText;
    private int tag;
    private long totalPrice;
    private long orderNum;
    /**
     * Latitude and longitude are parceled as doubles at the very end of the stream, so they are
     * also the last values read back.
     */
    private double latitude;
    private double longitude;

    /**
     * Matches storeType against the four constants and returns the fixed int paired with each; for
     * example, REPAIR_FACTORY gives 2130838028, and any other string gives 0. A switch on a String
     * calls hashCode on it, so storeType must be non-null here or a NullPointerException is
     * thrown.
     */
    public int getStoreTypeIcon() {
        switch (storeType) {
            case REPAIR_SHOP:
                return 2130838029;
            case REPAIR_FACTORY:
                return 2130838028;
            case BEAUTY_SERVICE:
                return 2130838020;
            case S4_SHOP:
                return 2130838027;
            default:
                return 0;
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public StoreProductBean getProduct() {
        return product;
    }

    public void setProduct(StoreProductBean product) {
        this.product = product;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public boolean isOrdered() {
        return ordered;
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public boolean isAvailableCoupon() {
        return availableCoupon;
    }

    public void setAvailableCoupon(boolean availableCoupon) {
        this.availableCoupon = availableCoupon;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isFreeDetection() {
        return freeDetection;
    }

    public void setFreeDetection(boolean freeDetection) {
        this.freeDetection = freeDetection;
    }

    public StoreOperateStatus getOperatingObject() {
        return operatingObject;
    }

    public void setOperatingObject(StoreOperateStatus operatingObject) {
        this.operatingObject = operatingObject;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns 0 because no field here is a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-two fields in one fixed order that the Parcel constructor reads back.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.score);
        // writeParcelable records the nested object's class name before its fields, so a null
        // product is written as a null marker and read back as null.
        dest.writeParcelable(this.product, flags);
        dest.writeString(this.storeType);
        // A null labels list is written as a length of -1 and comes back from
        // createStringArrayList as null, not as an empty list.
        dest.writeStringList(this.labels);
        dest.writeInt(this.commentCount);
        dest.writeLong(this.storeId);
        dest.writeString(this.storeName);
        // Booleans go out as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.ordered ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeDistance);
        dest.writeByte(this.availableCoupon ? (byte) 1 : (byte) 0);
        dest.writeString(this.storeAddress);
        dest.writeString(this.imgUrl);
        dest.writeByte(this.freeDetection ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.operatingObject, flags);
        dest.writeString(this.isOnline);
        dest.writeByte(this.experience ? (byte) 1 : (byte) 0);
        dest.writeString(this.toastText);
        dest.writeInt(this.tag);
        dest.writeLong(this.totalPrice);
        dest.writeLong(this.orderNum);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Leaves every field at its Java default (0, false or null) for code that fills the object
     * through setters.
     */
    public StoreBean_V2() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Each read must match the
     * written type; for example, score is a float at the head of the stream.
     */
    protected StoreBean_V2(Parcel in) {
        this.score = in.readFloat();
        // Passes StoreProductBean's class loader so that the nested class named in the parcel can
        // be resolved while unparceling.
        this.product = in.readParcelable(StoreProductBean.class.getClassLoader());
        this.storeType = in.readString();
        this.labels = in.createStringArrayList();
        this.commentCount = in.readInt();
        this.storeId = in.readLong();
        this.storeName = in.readString();
        this.ordered = in.readByte() != 0;
        this.storeDistance = in.readString();
        this.availableCoupon = in.readByte() != 0;
        this.storeAddress = in.readString();
        this.imgUrl = in.readString();
        this.freeDetection = in.readByte() != 0;
        this.operatingObject = in.readParcelable(StoreOperateStatus.class.getClassLoader());
        this.isOnline = in.readString();
        this.experience = in.readByte() != 0;
        this.toastText = in.readString();
        this.tag = in.readInt();
        this.totalPrice = in.readLong();
        this.orderNum = in.readLong();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild StoreBean_V2 instances
     * from a Parcel and to size arrays of them.
     */
    public static final Creator<StoreBean_V2> CREATOR = new Creator<StoreBean_V2>() {
        @Override
        public StoreBean_V2 createFromParcel(Parcel source) {
            return new StoreBean_V2(source);
        }

        @Override
        public StoreBean_V2[] newArray(int size) {
            // Returns an array of the given size whose slots all start out null.
            return new StoreBean_V2[size];
        }
    };
}
