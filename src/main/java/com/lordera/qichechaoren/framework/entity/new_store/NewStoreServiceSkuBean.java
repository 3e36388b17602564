/*
 * Holds one purchasable service SKU for a store: original and promotion amounts as longs, store
 * name and image, a list of detail images, and two boolean flags. getPrice renders the promotion
 * amount through PriceFormatter. The class is Parcelable; writeToParcel and the Parcel constructor
 * follow one shared order. The image list is written with the typed-list calls and read back with
 * NewStoreServiceImageBean.CREATOR.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

public class NewStoreServiceSkuBean implements Parcelable {
    /**
     * The empty-string defaults apply only to objects made with the no-argument constructor. The
     * Parcel constructor overwrites each of them with whatever was written.
     */
    private String desc = "";
    private boolean purchased;
    private List<NewStoreServiceImageBean> serviceDetailImgs;
    private int serviceId;
    private long serviceOriginalAmt;
    private long servicePromotionAmt;
    private String serviceSkuId = "";
    private String serviceSkuName = "";
    private boolean showAll;

    private String storeId = "";
    private String storeName = "";
    private String storeImg = "";

    public String getDesc() {
        return desc;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public List<NewStoreServiceImageBean> getServiceDetailImgs() {
        return serviceDetailImgs;
    }

    public int getServiceId() {
        return serviceId;
    }

    public long getServiceOriginalAmt() {
        return serviceOriginalAmt;
    }

    public long getServicePromotionAmt() {
        return servicePromotionAmt;
    }

    public String getServiceSkuId() {
        return serviceSkuId;
    }

    public String getServiceSkuName() {
        return serviceSkuName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setServiceDetailImgs(List<NewStoreServiceImageBean> list) {
        serviceDetailImgs = list;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceOriginalAmt(long serviceOriginalAmt) {
        this.serviceOriginalAmt = serviceOriginalAmt;
    }

    public void setServicePromotionAmt(long servicePromotionAmt) {
        this.servicePromotionAmt = servicePromotionAmt;
    }

    public void setServiceSkuId(String serviceSkuId) {
        this.serviceSkuId = serviceSkuId;
    }

    public void setServiceSkuName(String serviceSkuName) {
        this.serviceSkuName = serviceSkuName;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    /**
     * Only servicePromotionAmt is used here; serviceOriginalAmt plays no part. The result of
     * PriceFormatter.formatPrice is placed after a ￥ sign through a single %s.
     */
    public String getPrice() {
        return String.format("￥%s", PriceFormatter.formatPrice(servicePromotionAmt));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int id, two strings, both amounts, four more strings, the image list and finally
     * the two flags. The Parcel constructor mirrors this order exactly, so the two methods must be
     * edited together.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceId);
        dest.writeString(this.serviceSkuId);
        dest.writeString(this.serviceSkuName);
        dest.writeLong(this.serviceOriginalAmt);
        dest.writeLong(this.servicePromotionAmt);
        dest.writeString(this.desc);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.storeImg);
        // writeTypedList writes no class name for each element, so the reader has to supply the
        // element type itself, which it does with NewStoreServiceImageBean.CREATOR.
        dest.writeTypedList(this.serviceDetailImgs);
        // Each flag is written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(showAll?(byte)1:0);
        dest.writeByte(this.purchased?(byte)1:0);
    }

    public NewStoreServiceSkuBean() {
    }

    protected NewStoreServiceSkuBean(Parcel in) {
        this.serviceId = in.readInt();
        this.serviceSkuId = in.readString();
        this.serviceSkuName = in.readString();
        this.serviceOriginalAmt = in.readLong();
        this.servicePromotionAmt = in.readLong();
        this.desc = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.storeImg = in.readString();
        this.serviceDetailImgs = in.createTypedArrayList(NewStoreServiceImageBean.CREATOR);
        this.showAll = in.readByte() != 0;
        this.purchased = in.readByte() != 0;
    }

    public static final Creator<NewStoreServiceSkuBean> CREATOR = new Creator<NewStoreServiceSkuBean>() {
        public NewStoreServiceSkuBean createFromParcel(Parcel source) {
            return new NewStoreServiceSkuBean(source);
        }

        public NewStoreServiceSkuBean[] newArray(int size) {
            return new NewStoreServiceSkuBean[size];
        }
    };
}
