/*
 * Describes one maintenance item inside a record. It holds category ids and names as strings plus
 * a selection flag, and it is Parcelable so it can travel inside MaintenanceRecord. The maintain
 * id and the product name fall back to the parent category id and the category name when their own
 * fields are empty, so callers should read them through the getters.
 */
package com.lordera.qichechaoren.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MaintenanceItem  implements Parcelable{
    private String categoryId;//产品子id
    private String upCategoryId;//产品父id
    private String categoryName;//产品名
    private String maintainId;
    private String productName;
    private boolean isSelect;

    public MaintenanceItem(){}
    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getMaintainId() {
        // A null or empty maintainId falls back to upCategoryId. For example, maintainId "" with
        // upCategoryId "12" returns "12".
        return TextUtils.isEmpty(maintainId) ? getUpCategoryId() : maintainId;
    }

    public String getProductName() {
        // A null or empty productName gives categoryName instead. MaintenanceRecord joins these
        // results into its item string, so every item contributes some text.
        return TextUtils.isEmpty(productName) ? getCategoryName() : productName;
    }


    public String getUpCategoryId() {
        return upCategoryId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setMaintainId(String maintainId) {
        this.maintainId = maintainId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUpCategoryId(long upCategoryId) {
        getMaintainId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the reads in the Parcel constructor string for string, with the selection
        // flag written last as a single byte.
        dest.writeString(this.categoryId);
        dest.writeString(this.upCategoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.maintainId);
        dest.writeString(this.productName);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected MaintenanceItem(Parcel in) {
        this.categoryId = in.readString();
        this.upCategoryId = in.readString();
        this.categoryName = in.readString();
        this.maintainId = in.readString();
        this.productName = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild items, and MaintenanceRecord's readList, through the protected Parcel
     * constructor.
     */
    public static final Creator<MaintenanceItem> CREATOR = new Creator<MaintenanceItem>() {
        @Override
        public MaintenanceItem createFromParcel(Parcel source) {
            return new MaintenanceItem(source);
        }

        @Override
        public MaintenanceItem[] newArray(int size) {
            return new MaintenanceItem[size];
        }
    };
}
