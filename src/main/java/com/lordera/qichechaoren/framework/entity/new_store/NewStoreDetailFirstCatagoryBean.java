/*
 * Describes one first-level service category of a store: a name, a numeric id, a code, an image, a
 * tag, an order value, a nested NewStorePositionBean and a SKU count kept as text. It is
 * Parcelable, with one field order shared by writeToParcel and the Parcel constructor.
 * NewStoreDetailBean rebuilds its category list through CREATOR.
 */
package com.lordera.qichechaoren.framework.entity.new_store;

import android.os.Parcel;
import android.os.Parcelable;

public class NewStoreDetailFirstCatagoryBean implements Parcelable {

    /**
     * The strings default to empty. serviceSkuNum has no default and stays null until set, and
     * storeServicePositionRo also starts null.
     */
    private String firstCategoryName = "";
    private int firstCategoryId;
    private String firstCategoryCode = "";
    private String serviceImg = "";
    private String serviceTag = "";
    private int order;
    private NewStorePositionBean storeServicePositionRo;
    /**
     * A count held as a String, and it travels through the parcel as text.
     */
    private String serviceSkuNum;


    public String getFirstCategoryCode() {
        return firstCategoryCode;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public int getOrder() {
        return order;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public String getServiceSkuNum() {
        return serviceSkuNum;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public NewStorePositionBean getStoreServicePositionRo() {
        return storeServicePositionRo;
    }

    public void setFirstCategoryCode(String firstCategoryCode) {
        this.firstCategoryCode = firstCategoryCode;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public void setServiceSkuNum(String serviceSkuNum) {
        this.serviceSkuNum = serviceSkuNum;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public void setStoreServicePositionRo(NewStorePositionBean storeServicePositionRo) {
        this.storeServicePositionRo = storeServicePositionRo;
    }

    /**
     * Leaves the string defaults and the null object fields in place; values then come from the
     * setters.
     */
    public NewStoreDetailFirstCatagoryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstCategoryName);
        dest.writeInt(this.firstCategoryId);
        dest.writeString(this.firstCategoryCode);
        dest.writeString(this.serviceImg);
        dest.writeString(this.serviceTag);
        dest.writeInt(this.order);
        // The nested position bean goes through writeParcelable, which records its class so that
        // readParcelable below can rebuild it with NewStorePositionBean's class loader. A null
        // written here reads back as null.
        dest.writeParcelable(this.storeServicePositionRo, flags);
        dest.writeString(this.serviceSkuNum);
    }

    protected NewStoreDetailFirstCatagoryBean(Parcel in) {
        this.firstCategoryName = in.readString();
        this.firstCategoryId = in.readInt();
        this.firstCategoryCode = in.readString();
        this.serviceImg = in.readString();
        this.serviceTag = in.readString();
        this.order = in.readInt();
        // This read must stay between order and serviceSkuNum to mirror the write side. Moving it
        // would shift every later read.
        this.storeServicePositionRo = in.readParcelable(NewStorePositionBean.class.getClassLoader());
        this.serviceSkuNum = in.readString();
    }

    public static final Parcelable.Creator<NewStoreDetailFirstCatagoryBean> CREATOR = new Parcelable.Creator<NewStoreDetailFirstCatagoryBean>() {
        @Override
        public NewStoreDetailFirstCatagoryBean createFromParcel(Parcel source) {
            return new NewStoreDetailFirstCatagoryBean(source);
        }

        @Override
        public NewStoreDetailFirstCatagoryBean[] newArray(int size) {
            return new NewStoreDetailFirstCatagoryBean[size];
        }
    };
}
