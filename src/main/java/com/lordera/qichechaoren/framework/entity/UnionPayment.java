/*
 * A Payment that also carries one unionPayTn string, parcelled after whatever Payment itself
 * writes.
 */
package com.lordera.qichechaoren.framework.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UnionPayment extends Payment {

    private String unionPayTn;

    public UnionPayment() {}

    public String getUnionPayTn() {
        return unionPayTn;
    }

    public void setUnionPayTn(String unionPayTn) {
        this.unionPayTn = unionPayTn;
    }

    @Override
    public String toString() {
        // Prints JSON-like text such as {"unionPayTn"="abc"}. A null value prints as null inside
        // the quotes.
        return "{\"unionPayTn\"=\"" + unionPayTn+"\"}";
    }


    /*****************Parcelable*****************/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first and unionPayTn last. The Parcel constructor reads in the same
        // order by calling super(in) before readString.
        super.writeToParcel(dest, flags);
        dest.writeString(this.unionPayTn);
    }

    protected UnionPayment(Parcel in) {
        super(in);
        this.unionPayTn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UnionPayment> CREATOR = new Parcelable.Creator<UnionPayment>() {
        @Override
        public UnionPayment createFromParcel(Parcel source) {return new UnionPayment(source);}

        @Override
        public UnionPayment[] newArray(int size) {return new UnionPayment[size];}
    };
}
