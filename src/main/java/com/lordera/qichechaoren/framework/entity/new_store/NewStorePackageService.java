/*
 * Holds one store package as string fields plus a list of NewStorePackageServiceDetail entries,
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: the constructor must read values in exactly the order writeToParcel
 * writes them, and CREATOR hands each incoming Parcel to that constructor. The nested detail list
 * goes through writeList and readList, so each entry is written in its own parcel format inside
 * this object's stream. Prices are kept as strings, and nothing here does arithmetic on them.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewStorePackageService implements Parcelable {
    private String businessId;
    private String displayMarketPrice;
    private String displaySalePrice;
    private String id;
    private String packageCaption;
    private String packageDesc;
    private String packageName;
    /**
     * Elements must be NewStorePackageServiceDetail, because writeToParcel passes the whole list
     * to writeList and the reader rebuilds each element with that class's loader.
     */
    private List<NewStorePackageServiceDetail> packageServiceRos;
    private String packageStatus;
    private String packageType;
    private String salePrice;
    private String shopType;
    private String templatePackageId;

    public String getBusinessId() {
        return this.businessId;
    }

    public String getDisplayMarketPrice() {
        return this.displayMarketPrice;
    }

    public String getDisplaySalePrice() {
        return this.displaySalePrice;
    }

    public String getId() {
        return this.id;
    }

    public String getPackageCaption() {
        return this.packageCaption;
    }

    public String getPackageDesc() {
        return this.packageDesc;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public List<NewStorePackageServiceDetail> getPackageServiceRos() {
        return this.packageServiceRos;
    }

    public String getPackageStatus() {
        return this.packageStatus;
    }

    public String getPackageType() {
        return this.packageType;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public String getShopType() {
        return this.shopType;
    }

    public String getTemplatePackageId() {
        return this.templatePackageId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setDisplayMarketPrice(String displayMarketPrice) {
        this.displayMarketPrice = displayMarketPrice;
    }

    public void setDisplaySalePrice(String displaySalePrice) {
        this.displaySalePrice = displaySalePrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPackageCaption(String packageCaption) {
        this.packageCaption = packageCaption;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageServiceRos(List<NewStorePackageServiceDetail> packageServiceRos) {
        this.packageServiceRos = packageServiceRos;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setTemplatePackageId(String templatePackageId) {
        this.templatePackageId = templatePackageId;
    }

    public int describeContents() {
        return 0;
    }

    public NewStorePackageService() {
    }

    /**
     * Writes eleven strings, then the detail list, then packageDesc. This order is not the
     * declaration order and is the only contract with the Parcel constructor, so adding or moving
     * a field means editing both methods together, or every later value lands in the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageType);
        dest.writeString(this.packageName);
        dest.writeString(this.displayMarketPrice);
        dest.writeString(this.packageStatus);
        dest.writeString(this.id);
        dest.writeString(this.shopType);
        dest.writeString(this.templatePackageId);
        dest.writeString(this.packageCaption);
        dest.writeString(this.displaySalePrice);
        dest.writeString(this.salePrice);
        dest.writeString(this.businessId);
        // writeList writes a length and then each element with its type, so every detail entry is
        // written through its own writeToParcel inside this stream.
        dest.writeList(this.packageServiceRos);
        dest.writeString(this.packageDesc);
    }

    protected NewStorePackageService(Parcel in) {
        this.packageType = in.readString();
        this.packageName = in.readString();
        this.displayMarketPrice = in.readString();
        this.packageStatus = in.readString();
        this.id = in.readString();
        this.shopType = in.readString();
        this.templatePackageId = in.readString();
        this.packageCaption = in.readString();
        this.displaySalePrice = in.readString();
        this.salePrice = in.readString();
        this.businessId = in.readString();
        // readList adds into an existing list, so a new one is created first; as a result
        // getPackageServiceRos on a restored object returns a list rather than null.
        this.packageServiceRos = new ArrayList();
        // The detail class's loader lets the Parcel find NewStorePackageServiceDetail's CREATOR
        // when it rebuilds each element.
        in.readList(this.packageServiceRos, NewStorePackageServiceDetail.class.getClassLoader());
        this.packageDesc = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<NewStorePackageService> CREATOR = new Creator<NewStorePackageService>() {
        public NewStorePackageService createFromParcel(Parcel source) {
            return new NewStorePackageService(source);
        }

        public NewStorePackageService[] newArray(int size) {
            return new NewStorePackageService[size];
        }
    };
}
