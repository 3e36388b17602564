/*
 * Holds one car attribute as a text value plus a numeric type, and lets Android pass it between
 * components as a Parcelable. An instance comes from the no-arg constructor plus setters, from the
 * two-argument constructor, from the Builder, or from CREATOR rebuilding it out of a parcel.
 * writeToParcel and the Parcel constructor share one field order, string then long, so they must
 * change together.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarAttr implements Parcelable {
    /**
     * 属性值
     */
    private String attr  = "";
    /**
     * 属性type
     */
    private long   type;

    public String getAttr() {
        return attr;
    }

    public long getType() {
        return type;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setType(long type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The attr string goes before the type long, and the Parcel constructor reads them back in
        // this same order; swapping either side alone would misread both values.
        dest.writeString(this.attr);
        dest.writeLong(this.type);
    }

    /**
     * Copies the Builder's fields through the setters, so a Builder whose attr was never set
     * yields a null attr rather than the empty-string default.
     */
    private CarAttr(Builder builder) {
        setAttr(builder.attr);
        setType(builder.type);
    }

    public CarAttr() {
    }

    public CarAttr(String attr, long type) {
        this.attr = attr;
        this.type = type;
    }

    protected CarAttr(Parcel in) {
        this.attr = in.readString();
        this.type = in.readLong();
    }

    public static final Parcelable.Creator<CarAttr> CREATOR = new Parcelable.Creator<CarAttr>
            () {
        @Override
        public CarAttr createFromParcel(Parcel source) {
            return new CarAttr(source);
        }

        @Override
        public CarAttr[] newArray(int size) {
            return new CarAttr[size];
        }
    };

    public static final class Builder {
        private String attr;
        private long type;

        public Builder() {
        }

        public Builder attr(String val) {
            attr = val;
            return this;
        }

        public Builder type(long val) {
            type = val;
            return this;
        }

        public CarAttr build() {
            return new CarAttr(this);
        }
    }
}
