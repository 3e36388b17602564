/*
 * Pairs a category code with a count and can be parceled, with the two fields written and read as
 * a string and then an int.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceCategoryNum implements Parcelable {

    private String categoryCode;
    private int number;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Builds a quoted, brace-wrapped text form; for categoryCode "A1" and number 3 it returns
     * {"categoryCode"="A1", "number"=3}, and a null code prints as "null" inside the quotes.
     */
    @Override
    public String toString() {
        return "{" + "\"categoryCode\"=\"" + categoryCode + "\", \"number\"=" + number + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryCode);
        dest.writeInt(this.number);
    }

    public ServiceCategoryNum() {
    }

    /**
     * Reads the string before the int, in the order writeToParcel writes them.
     */
    protected ServiceCategoryNum(Parcel in) {
        this.categoryCode = in.readString();
        this.number = in.readInt();
    }

    public static final Parcelable.Creator<ServiceCategoryNum> CREATOR = new Parcelable.Creator<ServiceCategoryNum>() {
        @Override
        public ServiceCategoryNum createFromParcel(Parcel source) {
            return new ServiceCategoryNum(source);
        }

        @Override
        public ServiceCategoryNum[] newArray(int size) {
            return new ServiceCategoryNum[size];
        }
    };
}
